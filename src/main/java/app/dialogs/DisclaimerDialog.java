package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.selravia.parallax.hd.livewallpaper.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Back press and outside taps close it the same way the agree button does, and no choice is
 * recorded.
 */
public final class DisclaimerDialog extends Dialog {
    public DisclaimerDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_disclaimer);
        // Sizing is skipped when there is no window, so the dialog keeps its default size.
        if (this.getWindow() != null) {
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            double width = (double) resources.getDisplayMetrics().widthPixels;
            Double.isNaN(width);
            Double.isNaN(width);
            // The dialog takes 90% of the screen width
            Window window = this.getWindow();
            Intrinsics.checkNotNull(window);
            // -2 is WRAP_CONTENT, so only the width is fixed. A 1080 px wide screen gives 1080 -
            // 108 = 972 px.
            window.setLayout((int) (width - 0.1 * width), -2);
        }

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        ((Button) this.findViewById(R.id.btn_agree)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DisclaimerDialog.this.dismiss();
            }
        });
    }
}
