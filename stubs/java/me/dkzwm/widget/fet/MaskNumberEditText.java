// Stand-in for FormatEditText's MaskNumberEditText (me.dkzwm.widget.fet), not served here:
// the app uses it only as a plain EditText.
package me.dkzwm.widget.fet;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskNumberEditText extends AppCompatEditText {

    public MaskNumberEditText(Context context) {
        super(context);
    }

    public MaskNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
