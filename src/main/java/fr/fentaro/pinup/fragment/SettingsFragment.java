/*
 * Runs the settings screen. onCreateView inflates the layout and sets the screen background,
 * either from a bitmap saved on the device or from a default image that is downloaded and then
 * saved. It also asks the server for the background and form name lists, and it gives each
 * request's callback the presenter. When the view state calls loadBackgrounds or loadForms, the
 * bitmaps fill two horizontal lists, and each list's clicks go to a PointsUpdater. The system back
 * button pops the parent back stack. The wait and server-error dialogs are shown on the
 * presenter's command.
 */
package fr.fentaro.pinup.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import fr.fentaro.pinup.R;
import fr.fentaro.pinup.mvp.SettingsPresenter;
import fr.fentaro.pinup.util.ServerClient;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

import app.ui.DialogShowListener;
import app.ui.NoOpBoolCallback;
import app.ui.PointsUpdater;
import app.ui.ViewClickListener;

import app.screens.BackgroundsLoadCallback;
import app.screens.FormsLoadCallback;
import app.screens.ImagesView;

import app.util.BitmapAdapter;
import app.util.BitmapUtils;
import app.util.ServiceProvider;

public class SettingsFragment extends MvpAppCompatFragment implements ImagesView {

    @InjectPresenter
    public SettingsPresenter mPresenter;
    public View rootView;
    public AlertDialog waitDialog;
    /**
     * PointsUpdater receives one of these values, so each click listener carries which list it
     * belongs to.
     */
    public static final int
            FORMS_LIST = 0,
            BACKGROUNDS_LIST = 1;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // rootView has to be assigned before loadBackground runs, because loadBackground,
        // loadBackgrounds and loadForms all look up their views in it.
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        loadBackground();
        // Request the names of the available backgrounds and forms from the server
        ServerClient client = ServiceProvider.get(ServerClient.class);
        client.getNames("backgrounds.json").enqueue(new BackgroundsLoadCallback(mPresenter));
        client.getNames("forms.json").enqueue(new FormsLoadCallback(mPresenter));
        ImageButton backButton = rootView.findViewById(R.id.btn_settings_back);
        backButton.setOnClickListener(new ViewClickListener(this));
        return rootView;
    }

    /**
     * The target is kept in a field because Picasso holds targets only weakly. Without this
     * reference the download's callback could be collected before it fires.
     */
    public Target backgroundTarget;
    public final void loadBackground() {
        // The saved copy is tried first. The download below runs only when this returns null.
        Bitmap thisBackground = BitmapUtils.loadBitmap(getContext(), "background.png");
        final ConstraintLayout layout = rootView.findViewById(R.id.layout_settings);
        if (thisBackground != null) {
            layout.setBackground(new BitmapDrawable(getResources(), thisBackground));
        } else {
            // On success the target sets the background and saves the bitmap under the same file
            // name. A later loadBackground then finds it locally and skips the download. A failed
            // download leaves the layout's background unchanged.
            backgroundTarget = new Target() {
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {}

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {}

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    layout.setBackground(new BitmapDrawable(getResources(), bitmap));
                    // The save result is ignored through the no-op callback.
                    BitmapUtils.saveBitmap(getContext(), bitmap, "background.png",
                            NoOpBoolCallback.instance);
                }
            };
            Picasso.get()
                    .load(ServiceProvider.baseUrl() + "ThreeInRow/backgrounds/default.png")
                    .into(backgroundTarget);
        }
    }

    @Override
    public void loadBackgrounds(List<Bitmap> backgroundsList) {
        RecyclerView backgroundsRecycler = rootView.findViewById(R.id.recycler_settings_back);
        backgroundsRecycler.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter and the PointsUpdater share the same list object, together with
        // BACKGROUNDS_LIST as the list kind.
        BitmapAdapter adapter = new BitmapAdapter(backgroundsList);
        adapter.onItemClickListener = new PointsUpdater(
                this,
                backgroundsList,
                BACKGROUNDS_LIST
        );
        backgroundsRecycler.setAdapter(adapter);
    }

    @Override
    public void loadForms(List<Bitmap> formsList) {
        RecyclerView formsRecycler = rootView.findViewById(R.id.recycler_settings_forms);
        formsRecycler.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        BitmapAdapter adapter = new BitmapAdapter(formsList);
        // The setup mirrors loadBackgrounds for the forms recycler and passes FORMS_LIST.
        adapter.onItemClickListener = new PointsUpdater(
                this,
                formsList,
                FORMS_LIST
        );
        formsRecycler.setAdapter(adapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The callback is registered with this fragment as lifecycle owner. It is therefore active
        // only while the fragment is started and is removed when the fragment is destroyed. While
        // active, it replaces the default back handling with a pop of the parent back stack.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                getParentFragmentManager().popBackStack();
            }
        };
        requireActivity()
                .getOnBackPressedDispatcher()
                .addCallback(this, callback);
    }

    @Override
    public void showWaitNotification() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The wait message reuses the server-error layout, replacing its text with the wait string
        // in white.
        View customAlert = getLayoutInflater().inflate(R.layout.alert_server_error, null);

        TextView textNotification = customAlert.findViewById(R.id.text_alert);
        textNotification.setText(getResources().getString(R.string.msg_wait_notification));
        textNotification.setTextColor(getResources().getColor(R.color.white));

        builder.setView(customAlert);
        // The dialog is kept in waitDialog so that hideWaitNotification can reach it.
        // showWaitNotification therefore has to run before hideWaitNotification, or waitDialog is
        // still null.
        waitDialog = builder.create();
        waitDialog.setOnShowListener(new DialogShowListener(this, 1));
        waitDialog.show();
   }

    @Override
    public void hideWaitNotification() {
        // The isShowing check makes a second hide call do nothing.
        if (waitDialog.isShowing()) waitDialog.dismiss();
    }

    @Override
    public void showServerError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View customAlert = getLayoutInflater().inflate(R.layout.alert_server_error, null);
        builder.setView(customAlert);
        final AlertDialog serverErrorDialog = builder.create();
        serverErrorDialog.setOnShowListener(new DialogShowListener(this, 0));
        serverErrorDialog.show();
        // The Timer runs its task on its own thread. After 2000 ms the task dismisses the error
        // dialog and cancels the timer, which ends that thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                serverErrorDialog.dismiss();
                timer.cancel();
            }
        }, 2000L);
    }

}
