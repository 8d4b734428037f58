package org.quavalor.shop.sample.ui.common_ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text, size and color are set by the constructor rather than through XML
 * attributes.
 */
public class CustomTextView extends AppCompatTextView {
   /**
    * Primary constructor for {@code CustomTextView}.
    *
    * @param context the parent context
    * @param attrs   attributes passed see
    *                {@link android.view.LayoutInflater#inflate(XmlPullParser, ViewGroup, boolean)}
    * @param text    text to be shown
    * @param textSize text's size
    * @param textColor text's color
    */
   public CustomTextView(Context context, AttributeSet attrs, String text, int textSize, int textColor) {
      super(context, attrs);
      setText(text);
      // setTextSize uses scaled pixels (sp) by default.
      setTextSize(textSize);
      // textColor is an ARGB color value, not a resource id.
      setTextColor(textColor);
   }
}
