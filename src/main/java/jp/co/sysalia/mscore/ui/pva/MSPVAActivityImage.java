/*
 * Loads one image into a caller-supplied FrameLayout from the first non-empty parameter, checked
 * in this order: content URI, asset name, URL, file path. Decoded bitmaps go into an ImageView
 * that is inserted behind the layout's existing children, while a URL image becomes the layout's
 * background from a worker thread. Each branch removes its parameter when it finishes, so the
 * image is used once. cleanUp undoes the work and nulls every field, so it should run once the
 * layout is no longer shown.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import jp.co.sysalia.android.ImageUtil;
import jp.co.sysalia.android.Resource;
import jp.co.sysalia.android.StringUtil;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

public class MSPVAActivityImage {
    private Drawable drawable = null;
    private ImageView imageView = null;
    private Bitmap bitmap = null;

    private FrameLayout fl = null;

    public MSPVAActivityImage(final Activity activity, FrameLayout parentLayout) {
        imageView = new ImageView(activity);

        fl = parentLayout;

        if (!StringUtil.empty(MSParameterSupport.getParam("image_resource"))) {
            // The content URI is resolved through the shared application context, not the activity
            // passed in.
            try (final InputStream is = Resource.getContext().getContentResolver().openInputStream(Uri.parse(MSParameterSupport.getParam("image_resource")))) {
                bitmap = BitmapFactory.decodeStream(is);
                imageView.setImageBitmap(bitmap);
                setImageViewToLayout(parentLayout);
            } catch (IOException e) {

            } catch (OutOfMemoryError e) {

            } finally {
                // Removal happens whether or not decoding succeeded, so a failed load is not
                // retried by the next instance.
                MSParameterSupport.rmParam("image_resource");
            }
        } else if (!StringUtil.empty(MSParameterSupport.getParam("image_asset"))) {
            InputStream is = null;
            try {
                is = Resource.getResources().getAssets().open(MSParameterSupport.getParam("image_asset"));
                bitmap = BitmapFactory.decodeStream(is);
                imageView.setImageBitmap(bitmap);
                setImageViewToLayout(parentLayout);
            } catch (IOException e) {

            } catch (OutOfMemoryError e) {

            } finally {
                try {
                    // The asset stream is closed by hand, and a close failure is ignored so the
                    // nested finally still removes the parameter.
                    if (is != null) is.close();
                } catch (Exception e) {

                } finally {
                    MSParameterSupport.rmParam("image_asset");
                }
            }

        } else if (!StringUtil.empty(MSParameterSupport.getParam("image_url"))) {
            // Download off the UI thread, then apply as background on the layout's thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The drawable field is written on this worker thread and read later in
                        // the runnable posted to the layout.
                        drawable = ImageUtil.ImageOperations(activity, MSParameterSupport.getParam("image_url"));

                        // The layout is read once, as cleanUp may clear the field meanwhile.
                        final FrameLayout layout = fl;
                        if (layout != null) {
                            layout.post(new Runnable() {
                                @Override
                                public void run() {

                                    // This check covers both a failed download and a cleanUp that
                                    // ran between the download and this runnable.
                                    if (drawable != null) {
                                        ImageUtil.setViewBackGround(layout, drawable);
                                    }

                                }
                            });
                        }

                    } catch (OutOfMemoryError e) {

                    } finally {
                        // The URL parameter stays set until the download ends, unlike the other
                        // branches, which clear theirs before the constructor returns.
                        MSParameterSupport.rmParam("image_url");
                    }
                }
            }).start();
        } else if (!StringUtil.empty(MSParameterSupport.getParam("image_path"))) {
            try {
                bitmap = BitmapFactory.decodeFile(MSParameterSupport.getParam("image_path"));
                imageView.setImageBitmap(bitmap);
                setImageViewToLayout(parentLayout);
            } catch (OutOfMemoryError e) {

            } finally {
                MSParameterSupport.rmParam("image_path");
            }
        }
    }

    private void setImageViewToLayout(FrameLayout parentLayout) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Index 0 puts the image beneath any views already in the layout.
        parentLayout.addView(imageView, 0, layoutParams);
    }

    public void cleanUp() {

        if (drawable != null) {
            drawable.setCallback(null);
            drawable = null;
        }

        if (imageView != null) {
            // The view drops its image before the bitmap is recycled, so it never draws a recycled
            // bitmap.
            imageView.setImageDrawable(null);
            imageView = null;
        }

        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }

        // This clears any background that the URL branch set on the layout.
        ImageUtil.setViewBackGround(fl, null);

        fl = null;
    }
}
