// Stand-in for Flipboard bottomsheet BottomSheetLayout: shows a sheet view at the bottom over a dimmed content; a tap on the dim or dismissSheet hides it.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetLayout extends FrameLayout {

    /**
     * Only two states exist here, whereas Flipboard's layout also has PREPARING and PEEKED, so
     * listeners only ever see HIDDEN and EXPANDED.
     */
    public enum State {
        HIDDEN, EXPANDED
    }

    public interface OnSheetStateChangeListener {
        void onSheetStateChanged(State state);
    }

    private final List<OnSheetStateChangeListener> listeners = new ArrayList<>();
    private final View dim;
    private View sheetView;
    private State state = State.HIDDEN;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim = new View(context);
        dim.setBackgroundColor(0x80000000);
        dim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
    }

    public void addOnSheetStateChangeListener(OnSheetStateChangeListener listener) {
        listeners.add(listener);
    }

    public boolean isSheetShowing() {
        return state != State.HIDDEN;
    }

    /** Shows sheetView at the bottom, in place of a sheet already shown. */
    public void showWithSheetView(View sheetView) {
        if (this.sheetView != null) {
            removeView(this.sheetView);
        }
        if (dim.getParent() == null) {
            addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        this.sheetView = sheetView;
        int height = sheetView.getLayoutParams() != null ? sheetView.getLayoutParams().height : LayoutParams.WRAP_CONTENT;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM);
        addView(sheetView, lp);
        // The sheet appears at once at full height, with no slide animation or peeked stage as in
        // the library.
        setState(State.EXPANDED);
    }

    public void dismissSheet() {
        if (sheetView != null) {
            removeView(sheetView);
            sheetView = null;
        }
        removeView(dim);
        setState(State.HIDDEN);
    }

    private void setState(State state) {
        if (this.state != state) {
            this.state = state;
            for (OnSheetStateChangeListener listener : new ArrayList<>(listeners)) {
                listener.onSheetStateChanged(state);
            }
        }
    }
}
