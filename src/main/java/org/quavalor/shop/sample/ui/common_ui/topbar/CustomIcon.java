/*
 * Builds a top-bar tab: a horizontal row holding an icon and its label, with a tinted shadow image
 * layered over the whole frame. The label and shadow start fully transparent. Focus changes drive
 * the animation: gaining focus moves the icon up and fades the label and shadow in, and losing
 * focus reverses each step. Placement of the icon and shadow is delegated to the LayoutParamsUtils
 * the caller passes in.
 */
package org.quavalor.shop.sample.ui.common_ui.topbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.quavalor.shop.R;
import org.quavalor.shop.sample.utils.animation.AnimationUtils;
import org.quavalor.shop.sample.utils.animation.LayoutParamsUtils;
import org.quavalor.shop.sample.utils.animation.Utils;

public class CustomIcon extends FrameLayout {

   private ImageView iconView;
   private ImageView shadowImg;
   private TextView textView;
   private LayoutParamsUtils layoutParamsUtils;

   /**
    * Primary constructor for {@code CustomIcon}.
    *
    * @param context            the parent context
    * @param attrs              attributes passed see
    *                           {@link android.view.LayoutInflater#inflate(XmlPullParser, ViewGroup, boolean)}
    * @param iconRes            view's icon resource id
    * @param text               view's text property
    * @param layoutParamsUtils  used LayoutParamsUtils to create views
    */
   public CustomIcon(Context context, AttributeSet attrs, int iconRes, String text, LayoutParamsUtils layoutParamsUtils) {
      super(context, attrs);
      this.layoutParamsUtils = layoutParamsUtils;
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      // Weight 1 gives each tab an equal share of the leftover width when it sits in a horizontal
      // LinearLayout, as it does in TopBar.
      lp.weight = 1;
      setLayoutParams(lp);
      // layoutParamsUtils must be assigned before init, which uses it. init must run before
      // addComponents, which adds the views init creates. The shadow is added after the row, so
      // the FrameLayout draws it on top.
      init(iconRes, text);
      addView(addComponents());
      addView(shadowImg);
      textView.setAlpha(0F);
      shadowImg.setAlpha(0F);

      // Focusable so the tab can take focus; the listener below is what shows or hides the label
      // and shadow.
      setFocusable(true);
      setOnFocusChangeListener((v, hasFocus) -> {
         if (hasFocus) {
            AnimationUtils.moveUpAnim(iconView, 18);
            AnimationUtils.fadeView(textView, 0F, 1F);
            AnimationUtils.fadeView(shadowImg, 0F, 1F);
         } else {
            // Uses the same 18 as the focus-gain branch and fades from 1 to 0, mirroring that
            // branch step for step.
            AnimationUtils.moveDownAnim(iconView, 18);
            AnimationUtils.fadeView(textView, 1F, 0F);
            AnimationUtils.fadeView(shadowImg, 1F, 0F);
         }
      });
   }

   private void init(int icon, String text) {
      iconView = layoutParamsUtils.initIcon(icon, 36, 36, getContext(),
         Gravity.CENTER, 0, 0, 18, 0, false, false);

      shadowImg = layoutParamsUtils.initImage(R.drawable.ic_shadow, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
         getContext(), Gravity.CENTER, 0, 0, 0, 0);
      // The filter tints the shadow drawable with the opaque ARGB color 0xFFFF0066. FIT_XY then
      // stretches the image to fill the whole frame regardless of its aspect ratio.
      shadowImg.setColorFilter(0xFFFF0066);
      shadowImg.setScaleType(ImageView.ScaleType.FIT_XY);

      textView = new TextView(getContext());
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      lp.topMargin = Utils.pxFromDp(getContext(), 17F);
      textView.setLayoutParams(lp);
      textView.setTextSize(18);
      textView.setText(text);
      textView.setTextColor(Color.WHITE);
   }

   private LinearLayout addComponents() {
      LinearLayout linearLayout = new LinearLayout(getContext());
      linearLayout.setOrientation(LinearLayout.HORIZONTAL);
      linearLayout.setGravity(Gravity.TOP | Gravity.CENTER);

      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      layoutParams.topMargin = Utils.pxFromDp(getContext(), 4F);
      linearLayout.setLayoutParams(layoutParams);

      linearLayout.addView(iconView);
      linearLayout.addView(textView);

      return linearLayout;
   }
}
