/*
 * Shows the disclaimer layout in a dialog that closes on back press, on an outside tap or on the
 * agree button. Agreeing only dismisses it.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.selravia.parallax.hd.livewallpaper.R;

import kotlin.jvm.internal.Intrinsics;

public final class DisclaimerDialog extends Dialog {
    public DisclaimerDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_disclaimer);
        // Sizing is skipped when the dialog has no window.
        if (this.getWindow() != null) {
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            double width = resources.getDisplayMetrics().widthPixels;
            // The dialog takes 90% of the screen width
            Window window = this.getWindow();
            Intrinsics.checkNotNull(window);
            // Only the width is fixed. A 1080 px wide screen gives 1080 - 108 = 972 px.
            window.setLayout((int) (width - 0.1 * width), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Unlike the ad loading dialog, this one can be cancelled, including by a touch outside
        // it.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // No choice is stored; the dialog only closes.
                DisclaimerDialog.this.dismiss();
            }
        });
    }
}
