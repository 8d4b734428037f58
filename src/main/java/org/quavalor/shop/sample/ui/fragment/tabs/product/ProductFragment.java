/*
 * Builds a product page in code and drives MainActivity's background player and image view from a
 * list of product media. onCreateView creates a barcode column and a details column side by side,
 * then getAllProducts fetches the product, fills the text views, draws the QR code and loads the
 * first media item. Videos are stored before images in one list, so a currentIndex below
 * numOfVideos means a video and any higher index means an image. The next and previous buttons and
 * the video-finished callback move currentIndex and call loadNewOne. Play and back slide the
 * overlay out of view and back in, and show or hide the back icon.
 */
package org.quavalor.shop.sample.ui.fragment.tabs.product;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;

import org.quavalor.shop.R;
import org.quavalor.shop.sample.MainActivity;
import org.quavalor.shop.sample.data.api.model.product.ProductImageVideo;
import org.quavalor.shop.sample.data.api.services.RetrofitClientInstance;
import org.quavalor.shop.sample.ui.common_ui.CustomTextView;
import org.quavalor.shop.sample.utils.animation.AnimationUtils;
import org.quavalor.shop.sample.utils.animation.Utils;

public class ProductFragment extends Fragment {

    private CustomTextView productName;
    private CustomTextView price;
    private TextView model;
    private TextView discount;
    private CustomTextView description;
    private CustomTextView productCategory;
    /**
     * Position in allProductImagesAndVideos of the media item on screen. getAllProducts does not
     * reset it.
     */
    private int currentIndex = 0;
    /**
     * Number of leading videos in the list; indices 0 to numOfVideos - 1 are videos.
     */
    private int numOfVideos = 0;
    /**
     * Number of images that follow the videos; while it is zero, loadNewOne never shows an image.
     */
    private int numOfImages = 0;
    private ImageView backIcon;
    /**
     * True between a play click and a back click; it guards both so repeated clicks do not run the
     * animations again.
     */
    private boolean isPlaying = false;
    private ImageView barcodeImageView;
    private TextView scanTV;
    /**
     * Holds videos first, then images; getAllProducts rebuilds it on each fetch.
     */
    private ArrayList<ProductImageVideo> allProductImagesAndVideos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // getAllProducts replaces this list again; creating it here means it exists before any
        // click.
        allProductImagesAndVideos = new ArrayList<>();

        // advance to the next item when a video finishes
        ((MainActivity) getActivity()).setOnVideoFinished(() -> {
            // No bound is checked here. Finishing the last video moves to index numOfVideos, the
            // first image: with 2 videos and 3 images, finishing index 1 shows the image at index
            // 2.
            currentIndex++;
            loadNewOne(); // load the next one in the stack
        });

        LinearLayout mainLayout = new LinearLayout(getContext());
        // A LinearLayout defaults to horizontal, so the barcode column sits left of the details
        // column. Both ask for MATCH_PARENT width with weight 1, so they share the row equally.
        mainLayout.addView(getBarcode());

        // back button, shown while playing
        backIcon = ((MainActivity) getActivity()).layoutParamsUtils.initIcon(R.drawable.ic_back, 52, 52, getContext(),
                Gravity.CENTER, 0, 0, 0, 0, true, true);
        backIcon.setPadding(Utils.pxFromDp(getContext(), 10), Utils.pxFromDp(getContext(), 10),
                Utils.pxFromDp(getContext(), 10), Utils.pxFromDp(getContext(), 10));
        // Kept out of layout until play is clicked.
        backIcon.setVisibility(View.GONE);

        // backIcon must already exist here: getSwitchingIcons adds it to the icon row, and
        // setUpSwitchListeners attaches its click handler.
        mainLayout.addView(getProductDetail());
        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mainLayoutParams.weight = 1f;
        mainLayout.setGravity(Gravity.BOTTOM | Gravity.END);
        mainLayout.setLayoutParams(mainLayoutParams);
        mainLayout.setPadding(Utils.pxFromDp(getContext(), 52), Utils.pxFromDp(getContext(), 24),
                Utils.pxFromDp(getContext(), 52), Utils.pxFromDp(getContext(), 24));

        // Called last, so every view the fetch callback writes into already exists.
        getAllProducts();
        return mainLayout;
    }

    /**
     * Stacks category, name, the price row, the description and the navigation icons, aligned to
     * the bottom and end side.
     */
    private LinearLayout getProductDetail() {

        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1f;
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.BOTTOM | Gravity.END);

        productCategory = new CustomTextView(getContext(), null, "", 17, Color.GRAY);
        description = new CustomTextView(getContext(), null, "", 17, Color.WHITE);
        productName = new CustomTextView(getContext(), null, "", 46, Color.WHITE);

        // setJustificationMode exists only from API 26, hence the version check; older devices
        // keep the default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            description.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }

        // These are raw pixels, not dp: a 12 px bottom gap below the description.
        description.setPadding(0, 0, 0, 12);
        layout.addView(productCategory);
        layout.addView(productName);
        layout.addView(getModelPrice());
        layout.addView(description);
        layout.addView(getSwitchingIcons());

        return layout;
    }

    /**
     * Builds the left column: the barcode image above an instruction text, aligned to the bottom
     * left.
     */
    private LinearLayout getBarcode() {

        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1f;
        layout.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        layout.setLayoutParams(layoutParams);


        scanTV = new TextView(getContext());
        scanTV.setText("برای خرید محصول بارکد را توسط تلفن همراه خود اسکن کنید.");
        scanTV.setTextColor(Color.WHITE);
        scanTV.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        layout.setOrientation(LinearLayout.VERTICAL);

        // Shows a resource drawable until getAllProducts sets a generated QR bitmap; if the
        // product has no QR url, the drawable stays.
        barcodeImageView = ((MainActivity) getActivity()).layoutParamsUtils.initImage(R.drawable.img_test_qr, 240, 240,
                getContext(), Gravity.START, 0, 0, 0, 0);
        barcodeImageView.setPadding(0, 0, 0, Utils.pxFromDp(getContext(), 16));

        layout.addView(barcodeImageView);
        layout.addView(scanTV);
        // Focusable so the focus listener below can fire.
        barcodeImageView.setFocusable(true);

        // Gaining focus calls barcodeAnimation with 1f then 2f, and losing it calls it with 2f
        // then 1f, so the two transitions mirror each other.
        barcodeImageView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                AnimationUtils.barcodeAnimation(barcodeImageView, 1f, 2f);
            } else {
                AnimationUtils.barcodeAnimation(barcodeImageView, 2f, 1f);
            }

        });

        return layout;

    }

    /**
     * Builds the right-aligned row of price, discount label and model label; the two labels use
     * text size 26 and raw pixel padding.
     */
    private LinearLayout getModelPrice() {

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.END);

        price = new CustomTextView(getContext(), null, "", 27, Color.WHITE);
        price.setPadding(8, 8, 8, 16);

        discount = new TextView(getContext());
        discount.setTextSize(26);
        discount.setPadding(8, 0, 8, 0);
        discount.setBackgroundColor(Color.WHITE);
        discount.setTextColor(Color.BLACK);

        model = new TextView(getContext());
        model.setText("");
        model.setTextSize(26);
        model.setPadding(8, 0, 8, 0);
        model.setBackgroundColor(0xFFFF0066);
        model.setTextColor(Color.WHITE);

        layout.addView(price);
        layout.addView(discount);
        layout.addView(model);

        return layout;
    }

    /**
     * Builds the icon row as previous, play, next, back; each icon is 52 by 52 with 10 dp padding
     * on every side.
     */
    private LinearLayout getSwitchingIcons() {

        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.END);

        ImageView previous = ((MainActivity) getActivity()).layoutParamsUtils.initIcon(R.drawable.ic_previous, 52, 52,
                getContext(), Gravity.CENTER, 12, 0, 18, 0, true, true);
        ImageView next = ((MainActivity) getActivity()).layoutParamsUtils.initIcon(R.drawable.ic_next, 52, 52,
                getContext(), Gravity.CENTER, 18, 0, 0, 0, true, true);
        ImageView play = ((MainActivity) getActivity()).layoutParamsUtils.initIcon(R.drawable.ic_play, 52, 52,
                getContext(), Gravity.CENTER, 18, 0, 26, 0, true, true);

        previous.setPadding(Utils.pxFromDp(getContext(), 10), Utils.pxFromDp(getContext(), 10),
                Utils.pxFromDp(getContext(), 10), Utils.pxFromDp(getContext(), 10));
        next.setPadding(Utils.pxFromDp(getContext(), 10), Utils.pxFromDp(getContext(), 10),
                Utils.pxFromDp(getContext(), 10), Utils.pxFromDp(getContext(), 10));
        play.setPadding(Utils.pxFromDp(getContext(), 10), Utils.pxFromDp(getContext(), 10),
                Utils.pxFromDp(getContext(), 10), Utils.pxFromDp(getContext(), 10));

        layout.addView(previous);
        layout.addView(play);
        layout.addView(next);
        // Back shares the row with the other icons but stays hidden until playback starts.
        layout.addView(backIcon);

        // The listeners need next, previous and play as local views, since only backIcon is kept
        // in a field.
        setUpSwitchListeners(next, previous, play);
        return layout;
    }


    /**
     * Resets the media list and requests the product for shopLinkFromIntent minus one (3 asks for
     * 2). The null-context check skips the whole callback if the fragment is detached. The counts
     * come from list sizes: 2 videos followed by 3 images give numOfVideos 2 and numOfImages 5 - 2
     * = 3. currentIndex keeps its earlier value across calls.
     */
    public void getAllProducts() {
        allProductImagesAndVideos = new ArrayList<>();
        RetrofitClientInstance.requestProduct(((MainActivity) getActivity()).shopLinkFromIntent - 1, model -> {

            if (getContext() == null) {
                return;
            }

            // Videos must be added before images; loadNewOne's index test depends on this order.
            allProductImagesAndVideos.addAll(model.getProductVideos());
            numOfVideos = allProductImagesAndVideos.size();

            allProductImagesAndVideos.addAll(model.getProductImages());
            numOfImages = allProductImagesAndVideos.size() - numOfVideos;

            // Shows the main category first, then the sub-category, joined by a slash.
            productCategory.setText(model.getMainCategory() + "/" + model.getSubCategory());
            productName.setText(model.getTitle());
            // The price is followed by a fixed suffix text.
            price.setText(model.getPrice() + " تومان ");
            this.model.setText(model.getModel());

            // A null or empty discount takes the label out of layout.
            if (model.getDiscount() == null || model.getDiscount().equals("")) {
                discount.setVisibility(View.GONE);
            }

            discount.setText("قیمت با" + model.getDiscount() + "تخفیف");
            // After the description, the product id goes into MainActivity.currentItemId, which
            // FeatureFragment reads when it requests features.
            description.setText(model.getDescription());
            ((MainActivity) getActivity()).currentItemId = model.getId();

            // show the product url as a QR code
            if (!TextUtils.isEmpty(model.getQrImage_url())) {
                try {
                    // Encoding runs only for a non-empty url; a WriterException is printed and the
                    // image shown before stays.
                    barcodeImageView.setImageBitmap(encodeAsBitmap(model.getQrImage_url()));
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
            // Shows the media at currentIndex. A true shouldContinue skips setUpVideo for this one
            // load only: the paused video resumes.
            loadNewOne();
            ((MainActivity) getActivity()).shouldContinue = false;
        });

    }

    /**
     * Renders the string as a QR matrix requested at 1400 by 1400, then copies it row by row into
     * an int array, black for set modules and white otherwise. Pixel (x, y) lands at y * w + x, so
     * with w = 1400 the pixel (3, 2) is index 2803. An ARGB_8888 bitmap takes 4 bytes per pixel,
     * about 7.8 MB at 1400 by 1400.
     */
    Bitmap encodeAsBitmap(String str) throws WriterException {
        BitMatrix result = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, 1400, 1400);
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The stride w matches the row-major layout the loop filled.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }


    // load next one after finishing the one before in the stack!
    private void loadNewOne() {
        // Picks what to show from currentIndex alone. An index at or past numOfVideos loads that
        // list entry into bgImageView with Glide and hides the player, but only if there are
        // images. An index below numOfVideos starts the video, hides the image and shows the
        // player. With no media both tests fail and nothing changes; the same happens at index 2
        // with 2 videos and no images. The prints write the index and video count to standard
        // output.
        System.out.println(currentIndex);
        System.out.println(numOfVideos);

        //load images when index is out of video range from main stack!
        if (currentIndex >= numOfVideos && numOfImages != 0) {
            ((MainActivity) getActivity()).bgImageView.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).styledPlayerView.setVisibility(View.INVISIBLE);

            // currentIndex indexes the list directly, because the images follow the videos in the
            // same list.
            Glide.with(getContext()).load(allProductImagesAndVideos.get(currentIndex).getUrl())
                    .into(((MainActivity) getActivity()).bgImageView); // call next image in stack
        } else if (currentIndex < numOfVideos && numOfVideos != 0) {

            // set up the video source unless playback should continue
            if (!((MainActivity) getActivity()).shouldContinue) {
                ((MainActivity) getActivity()).setUpVideo(allProductImagesAndVideos.get(currentIndex).getUrl());
            }
            ((MainActivity) getActivity()).bgImageView.setVisibility(View.GONE);
            ((MainActivity) getActivity()).exoPlayer.play();
            ((MainActivity) getActivity()).styledPlayerView.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Next advances only while currentIndex is below the last list index, and previous only while
     * it is above 0, so clicks at either end do nothing; with 5 items, next stops at index 4.
     */
    private void setUpSwitchListeners(ImageView next, ImageView previous, ImageView play) {
        next.setOnClickListener(v -> {
            if (currentIndex < allProductImagesAndVideos.size() - 1) {
                currentIndex++;
                loadNewOne();
            }
        });

        previous.setOnClickListener(v -> {
            if (currentIndex > 0) {
                currentIndex--;
                loadNewOne();
            }
        });

        play.setOnClickListener(v -> {
            // Acts only from the non-playing state. It hides MainActivity's bgProductSurface,
            // slides nine overlay views down with a value of 800, marks playing and shows the back
            // icon. The play icon itself is not animated.
            if (!isPlaying) {
                ((MainActivity) getActivity()).bgProductSurface.setVisibility(View.GONE);

                AnimationUtils.moveViewDownAnim(productName, 800);
                AnimationUtils.moveViewDownAnim(price, 800);
                AnimationUtils.moveViewDownAnim(model, 800);
                AnimationUtils.moveViewDownAnim(previous, 800);
                AnimationUtils.moveViewDownAnim(next, 800);
                AnimationUtils.moveViewDownAnim(productCategory, 800);
                AnimationUtils.moveViewDownAnim(description, 800);
                AnimationUtils.moveViewDownAnim(barcodeImageView, 800);
                AnimationUtils.moveViewDownAnim(scanTV, 800);
                isPlaying = true;
                backIcon.setVisibility(View.VISIBLE);
            }
        });

        // Back is hidden outside playback, so it is normally clicked only after play; the
        // isPlaying check still guards it.
        backIcon.setOnClickListener(v -> {

            // Reverses the play step on the same nine views, restores bgProductSurface and hides
            // back again.
            if (isPlaying) {
                ((MainActivity) getActivity()).bgProductSurface.setVisibility(View.VISIBLE);

                AnimationUtils.moveViewUpAnim(productName, 800);
                AnimationUtils.moveViewUpAnim(price, 800);
                AnimationUtils.moveViewUpAnim(model, 800);
                AnimationUtils.moveViewUpAnim(previous, 800);
                AnimationUtils.moveViewUpAnim(next, 800);
                AnimationUtils.moveViewUpAnim(productCategory, 800);
                AnimationUtils.moveViewUpAnim(description, 800);
                AnimationUtils.moveViewUpAnim(barcodeImageView, 800);
                AnimationUtils.moveViewUpAnim(scanTV, 800);
                isPlaying = false;
                backIcon.setVisibility(View.GONE);
            }

        });
    }
}
