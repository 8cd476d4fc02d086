/*
 * Builds the menu view. The background is a saved background.png from the files folder when one
 * exists; otherwise the server's default background is loaded through a MenuBackgroundTarget. Each
 * of the three buttons gets a FragmentNavClickListener that carries its own transaction and the
 * button's index.
 */
package fr.fentaro.pinup.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.ui.FragmentNavClickListener;
import app.ui.MenuBackgroundTarget;
import app.util.BitmapUtils;
import app.util.ServiceProvider;

import fr.fentaro.pinup.R;

/**
 * The menu: play, records and settings, each opened in place of the menu.
 */
public class MenuFragment extends Fragment {
    /**
     * Kept in a field because Picasso holds targets only weakly, and a local target could be
     * collected before the image arrives.
     */
    public Target backgroundTarget;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);

        Bitmap bitmap = BitmapUtils.loadBitmap(getContext(), "background.png");
        ConstraintLayout layout = view.findViewById(R.id.layout_menu);
        if (bitmap != null)
            layout.setBackground(new BitmapDrawable(getResources(), bitmap));
        else {
            backgroundTarget = new MenuBackgroundTarget(this, layout);
            // The URL is baseUrl plus a fixed path, so it follows the pinup.server property
            // whenever that is set.
            Picasso.get().load(ServiceProvider.baseUrl() + "ThreeInRow/backgrounds/default.png").into(backgroundTarget);
        }

        // A transaction commits once, so each button gets its own; the view is made anew when
        // the menu comes back.
        int[] buttons = {R.id.btn_menu_play, R.id.btn_menu_records, R.id.btn_menu_settings};
        // kind runs 0, 1 and 2 in button order (play, records, settings), and the listener uses it
        // to tell the buttons apart.
        for (int kind = 0; kind < buttons.length; kind++) {
            view.findViewById(buttons[kind]).setOnClickListener(
                    new FragmentNavClickListener(getParentFragmentManager().beginTransaction(), kind));
        }
        return view;
    }
}
