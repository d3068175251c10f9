// Stand-in for smartdevelop.ir.eram.showcaseviewlib.GuideView (GuideView, not served here): a
// coach mark. It dims the activity, leaves a frame round the target view and shows a title and a
// text beside it; a tap anywhere closes it and tells the listener.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;

public class GuideView extends FrameLayout {

    public interface GuideListener {
        void onDismiss(View view);
    }

    private final View target;
    private final GuideListener listener;
    private final Rect targetRect = new Rect();
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GuideView(Context context, String title, String text, View target, GuideListener listener) {
        super(context);
        this.target = target;
        this.listener = listener;
        setWillNotDraw(false);
        setBackgroundColor(Color.argb(170, 0, 0, 0));
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(Color.WHITE);
        frame.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.DKGRAY);
        box.addView(titleView);
        box.addView(textView);
        // The box is always centred on the screen wherever the target is, and the target is only
        // outlined with a stroke. The library places its message box above or below the target and
        // joins the two with a pointer line.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.setMargins(pad * 2, 0, pad * 2, 0);
        addView(box, params);
        setOnClickListener(v -> dismiss());
    }

    public void show() {
        Activity activity = activity(getContext());
        if (activity != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onDismiss(target);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (target != null && target.isShown()) {
            int[] at = new int[2];
            int[] self = new int[2];
            target.getLocationOnScreen(at);
            getLocationOnScreen(self);
            targetRect.set(at[0] - self[0], at[1] - self[1],
                    at[0] - self[0] + target.getWidth(), at[1] - self[1] + target.getHeight());
            canvas.drawRect(targetRect, frame);
        }
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String contentText;
        private View targetView;
        private GuideListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        /** The guide closes on a tap anywhere, the one dismiss type the app uses. */
        public Builder setDismissType(DismissType dismissType) {
            // The argument is ignored, so a guide closes on any tap. The library's dismiss types
            // also close it only on a tap outside the box or only on the target.
            return this;
        }

        public Builder setGuideListener(GuideListener listener) {
            this.listener = listener;
            return this;
        }

        public GuideView build() {
            return new GuideView(context, title, contentText, targetView, listener);
        }
    }
}
