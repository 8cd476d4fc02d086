/*
 * Game screen. It builds the view, shows the cached background or downloads a default one,
 * connects the Game view's score reports to a points label, and hands the score to SaveActivity.
 * The on-screen back button launches scoreLauncher with the score field, and when SaveActivity
 * returns 1, ResultCallback pops this fragment. The system Back key instead pops the fragment
 * directly, without going through the save screen.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.util.BitmapUtils;
import app.util.ServiceProvider;

import fr.fentaro.pinup.R;
import fr.fentaro.pinup.fragment.SaveActivity;
import fr.fentaro.pinup.util.Game;

public class GameFragment extends Fragment {
    public View view;
    /**
     * Starts at 0. It is shown on the points label when the view is built and sent to the save
     * screen by the back button.
     */
    public int score = 0;
    /**
     * Kept in a field because Picasso holds targets only weakly; a local variable could be
     * collected before the download finishes, and the image would never arrive.
     */
    public Target backgroundTarget;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_game, container, false);

        // A background saved earlier by any of the background targets or the settings list takes
        // priority over the download.
        Bitmap bitmap = BitmapUtils.loadBitmap(getContext(), "background.png");
        ConstraintLayout layout = view.findViewById(R.id.layout_game);
        if (bitmap != null)
            layout.setBackground(new BitmapDrawable(getResources(), bitmap));
        else {
            backgroundTarget = new GameBackgroundTarget(this, layout);
            // Fetched from the service base URL. On success GameBackgroundTarget writes
            // background.png, so later visits read the file instead of downloading.
            Picasso.get().load(ServiceProvider.baseUrl() + "ThreeInRow/backgrounds/default.png").into(backgroundTarget);
        }

        TextView points = view.findViewById(R.id.text_game_points);
        points.setText(String.valueOf(score));

        Game game = view.findViewById(R.id.game);
        // The game-kind PointsUpdater holds this fragment and the label it updates.
        game.scoreListener = new PointsUpdater(this, points);

        ImageButton btnBack = view.findViewById(R.id.btn_game_back);
        btnBack.setOnClickListener( new ViewClickListener(this));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Enabled from the start. Because addCallback is given this fragment as the lifecycle
        // owner, the callback stops handling Back once the fragment is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() { GameFragment.this.getParentFragmentManager().popBackStack(); }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }


    /**
     * Registered during field initialisation, before the fragment is created, as
     * registerForActivityResult requires. The Integer input is the score and the Integer output is
     * the save screen's result code.
     */
    public ActivityResultLauncher<Integer> scoreLauncher = registerForActivityResult(new ActivityResultContract<Integer, Integer>() {
        @Override
        public Intent createIntent(Context ctx, Integer input) {
            return new Intent(GameFragment.this.getContext(), SaveActivity.class)
                    .putExtra("score", input);
        }

        @Override
        public Integer parseResult(int code, Intent intent) {
            // Reads the result extra, defaulting to 0, and never consults the result code. So only
            // the extra decides whether ResultCallback leaves the game screen.
            return intent.getIntExtra("result", 0);
        }
    }, new ResultCallback(this));
}
