/*
 * Builds the records screen and fills it when the presenter asks. onCreateView sets the background
 * the same way the menu does and wires the on-screen back button to a ViewClickListener. onAttach
 * makes the system back key pop the fragment back stack. fillRecords, reached through RecordsView,
 * rebuilds the list from the records it is given.
 */
package fr.fentaro.pinup.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.screens.RecordsView;
import app.ui.RecordsBackgroundTarget;
import app.ui.ViewClickListener;
import app.util.BitmapUtils;
import app.util.ServiceProvider;

import fr.fentaro.pinup.R;
import fr.fentaro.pinup.data.Record;
import fr.fentaro.pinup.mvp.RecordsPresenter;

import java.util.List;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

/**
 * Records screen: each player's name and score, as RecordsPresenter orders them.
 */
public class RecordsFragment extends MvpAppCompatFragment implements RecordsView {

    @InjectPresenter
    public RecordsPresenter mPresenter;
    /**
     * Kept so fillRecords can find the list; fillRecords must run after onCreateView, or rootView
     * is still null.
     */
    public View rootView;
    /**
     * Held in a field because Picasso keeps only a weak reference to its target, and a local
     * target could be collected before loading ends.
     */
    public Target backgroundTarget;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_records, container, false);

        Bitmap bitmap = BitmapUtils.loadBitmap(getContext(), "background.png");
        ConstraintLayout layout = rootView.findViewById(R.id.layout_records);
        if (bitmap != null)
            layout.setBackground(new BitmapDrawable(getResources(), bitmap));
        else {
            backgroundTarget = new RecordsBackgroundTarget(this, layout);
            Picasso.get().load(ServiceProvider.baseUrl() + "ThreeInRow/backgrounds/default.png").into(backgroundTarget);
        }

        rootView.findViewById(R.id.btn_records_back).setOnClickListener(new ViewClickListener(this));
        return rootView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Passing this fragment as lifecycle owner makes the dispatcher drop the callback when the
        // fragment is destroyed, so back handling does not outlive the screen.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                getParentFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void fillRecords(List<Record> records) {
        LinearLayout list = rootView.findViewById(R.id.list_records);
        // Old rows are cleared first, so a second call shows one list, not two; an empty list
        // leaves the table blank.
        list.removeAllViews();
        for (Record record : records) {
            TextView line = new TextView(getContext());
            // Each row is the name, two spaces, then the score; for example, name "ab" and score
            // 120 give "ab  120".
            line.setText(record.name + "  " + record.score);
            line.setTextColor(getResources().getColor(R.color.white));
            list.addView(line);
        }
    }
}
