/*
 * Builds a titleless guide dialog on a transparent window, applies bundled fonts to its text views
 * and edit fields, and wires a close button and a check image. The check image mirrors a stored
 * flag read through AdRequestFactory. Clicking the image runs CheckClickListener, which flips that
 * flag and then calls updateCheckImage so the picture follows. When hide is true the whole check
 * row is removed from view.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsator.call.record.R;

public final class GuideDialog extends Dialog {
    /**
     * Static, so each new GuideDialog reassigns these typefaces for all instances.
     */
    private static Typeface boldTypeface;
    private static Typeface regularTypeface;

    /**
     * A reference to the close listener which is executed when the user clicks
     * on the close button
     */
    private View.OnClickListener closeListener;

    private View.OnClickListener checkListener;

    private Context context;

    private ImageView checkImage;

    public GuideDialog(Context context, boolean hide) {
        super(context);

        Typeface.createFromAsset(context.getAssets(), "fonts/sf-ui-text-medium.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/sf-ui-text-light.ttf");
        boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/sf-ui-text-bold.ttf");
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/sf-ui-text-regular.ttf");


        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // The layout has to be set before any findViewById below, which would otherwise return
        // null.
        setContentView(R.layout.dialog_guide_editor);


        ((TextView) findViewById(R.id.tv_trim)).setTypeface(regularTypeface);
        ((TextView) findViewById(R.id.tv_middle)).setTypeface(regularTypeface);
        ((TextView) findViewById(R.id.tv_title_guide)).setTypeface(boldTypeface);
        ((TextView) findViewById(R.id.tv_trim_mes)).setTypeface(regularTypeface);
        ((TextView) findViewById(R.id.tv_middle_mes)).setTypeface(regularTypeface);
        ((TextView) findViewById(R.id.tv_guide_move)).setTypeface(regularTypeface);
        ((TextView) findViewById(R.id.tv_guide_move_2)).setTypeface(regularTypeface);
        ((TextView) findViewById(R.id.tv_guide_move_3)).setTypeface(regularTypeface);
        ((TextView) findViewById(R.id.tv_guide_cut)).setTypeface(regularTypeface);
        ((TextView) findViewById(R.id.tv_guide_cut_2)).setTypeface(regularTypeface);
        ((TextView) findViewById(R.id.tv_guide_try)).setTypeface(regularTypeface);
        ((TextView) findViewById(R.id.tv_check_show)).setTypeface(regularTypeface);
        ((EditText) findViewById(R.id.starttext)).setTypeface(regularTypeface);
        ((EditText) findViewById(R.id.endtext)).setTypeface(regularTypeface);

        // Assigned before the check listener is built, because CheckClickListener keeps this
        // context and would otherwise hold null.
        this.context = context;

        this.closeListener = new CloseClickListener(this);

        this.checkListener = new CheckClickListener(this, this.context);

        ((ImageButton) findViewById(R.id.btn_close_guide)).setOnClickListener(closeListener);

        checkImage = (ImageView) findViewById(R.id.check_show);
        checkImage.setOnClickListener(checkListener);

        // Even when the row is hidden, the check image still exists and updateCheckImage below
        // still runs on it.
        if (hide) {
            ((LinearLayout) findViewById(R.id.ln_check)).setVisibility(View.GONE);
        }

        updateCheckImage();

    }

    /**
     * Reads the flag fresh on each call, so it is correct both at construction and after each
     * toggle.
     */
    public final void updateCheckImage() {
        if (AdRequestFactory.isGuideChecked(context)) {
            checkImage.setImageResource(R.drawable.ic_check_box);
        } else {
            checkImage.setImageResource(R.drawable.ic_uncheck_box);
        }
    }

}
