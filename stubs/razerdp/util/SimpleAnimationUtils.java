// Stand-in for razerdp BasePopup SimpleAnimationUtils: only its AnimationListenerAdapter.
package razerdp.util;

import android.view.animation.Animation;

public class SimpleAnimationUtils {

    /** An Animation.AnimationListener that does nothing; override what you need. */
    public static class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
