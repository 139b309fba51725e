/*
 * Switches between a progress view and a form view while a request runs. Each view fades using the
 * platform's short animation time, and its visibility is set both at once and again when the fade
 * ends. While progress shows, the focused touchable views in the form are disabled and remembered,
 * then re-enabled when progress is hidden. Without both views, as with empty(), showProgress does
 * nothing.
 */
package antara.belrifen.com.base.request;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

public class LazyPanelRequest {

    private View formView;
    private View progressView;
    private Context context;
    /**
     * Holds the views disabled by showProgress(true); it is cleared when progress is hidden again.
     */
    private List<View> viewsDisabled = new ArrayList<>();

    /**
     * Switches between the given progress view and form view while a request is in progress.
     */
    public LazyPanelRequest(Context context, View progressView, View formView) {
        this.context = context;
        this.progressView = progressView;
        this.formView = formView;
    }

    /**
     * Creates a panel without views; showing progress then does nothing.
     */
    public LazyPanelRequest() {
    }

    public static LazyPanelRequest empty() {
        return new LazyPanelRequest();
    }

    /**
     * Shows the progress view and hides the form view, or the other way round.
     */
    public void showProgress(final boolean show) {
        if(progressView != null && formView != null) {

            // The no-argument constructor leaves both views null, so the check above keeps it from
            // reaching this context lookup.
            int shortAnimTime = context.getResources().getInteger(android.R.integer.config_shortAnimTime);

            disableEnableRequestField(show);

            formView.setVisibility(show ? View.GONE : View.VISIBLE);
            // Fades to alpha 0 while progress shows and back to 1 otherwise; setListener replaces
            // any listener left on this animator by an earlier call.
            formView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    formView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            progressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    private void disableEnableRequestField(boolean disable) {
        if(disable) {
            for (View v: formView.getTouchables()) {
                // Only touchables that hold focus are disabled, and each is recorded so the
                // re-enable touches exactly those views.
                if(v.hasFocus()) {
                    viewsDisabled.add(v);
                    v.setEnabled(false);
                }
            }
        }else {
            for (View v: viewsDisabled) {
                v.setEnabled(true);
            }
            // Clearing the list keeps a later hide from re-enabling views that were already
            // restored.
            viewsDisabled.clear();
        }
    }
}
