/*
 * Wraps Glide so a caller loads an image model of any type into an ImageView with one call. Each
 * method builds a request from a fixed mix of placeholder, error drawable, cross-fade and scaling
 * or crop transform. Most full methods take the Context from the view or the caller and return
 * early when it is an Activity that has been destroyed, so no request starts for a dead screen.
 * Short overloads only fill in a default drawable resource and delegate to the fullest overload of
 * the same name, which holds the checks and builds the request. The class keeps no state of its
 * own.
 */
package com.norvadex.needou.commonsdk.utils;

import backIcon.image.glide.transform.GlideModelTransform;
import backIcon.image.glide.transform.GlideModelCircle;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.norvadex.needou.commonsdk.R;

/**
 * 加载图片工具类，对Glide进行封装
 */
public final class GlideUtil {

    //不带过渡动画加载，以当前图片作为占位图
    public static <T> void loadNoAnim(ImageView imageView, T model) {
        // The context comes from the view, so the view must be non-null. A context that is not an
        // Activity skips the destroyed check and is loaded as is.
        Context context = imageView.getContext();
        if (context instanceof Activity) {
            if (((Activity) imageView.getContext()).isDestroyed()) {
                return;
            }
        }
        // centerInside fits the whole image inside the view without cropping. The placeholder
        // drawable is read from the view at call time, before the new image arrives.
        Glide.with(context)
                .load(model)
                .placeholder(imageView.getDrawable())
                .apply(RequestOptions.centerInsideTransform())
                .into(imageView);
    }

    //居中显示，不裁剪
    public static <T> void loadCenterImage(ImageView imageView, T model) {
        Context context = imageView.getContext();
        if (context instanceof Activity) {
            if (((Activity) imageView.getContext()).isDestroyed()) {
                return;
            }
        }
        // The cross-fade runs from the empty state to the result, because no placeholder is set.
        // centerInside keeps the whole image visible.
        Glide.with(context)
                .load(model)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().centerInside())
                .into(imageView);
    }

    //加载圆形图片
    public static <T> void loadCircleImage(Context context, T model, int placeHolderRes, ImageView imageView) {
        // The caller's context is checked here, not the view's, so a destroyed Activity passed in
        // stops the load wherever the view lives.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        // The same resource is the placeholder while loading and the error image on failure.
        // circleCrop clips the result to a circle.
        Glide.with(context)
                .load(model)
                .error(placeHolderRes)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(((RequestOptions) new RequestOptions().placeholder(placeHolderRes)).circleCrop())
                .into(imageView);
    }

    /**
     * This is the same chain as the Context overload, but the context is read from the view, so
     * the view must be non-null.
     */
    public static <T> void loadCircleImage( T model, int placeHolderRes, ImageView imageView) {
        Context context = imageView.getContext();
        if (context instanceof Activity) {
            if (((Activity) imageView.getContext()).isDestroyed()) {
                return;
            }
        }
        Glide.with(context)
                .load(model)
                .error(placeHolderRes)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(((RequestOptions) new RequestOptions().placeholder(placeHolderRes)).circleCrop())
                .into(imageView);
    }

    /**
     * This shortcut fixes placeholder and error to R.drawable.bg_transparent, and the view
     * supplies the context.
     */
    public static <T> void loadCircleImage(T model, ImageView imageView) {
        loadCircleImage(model, R.drawable.bg_transparent, imageView);
    }

    /**
     * This is the context-taking shortcut. The destroyed check uses the passed context.
     */
    public static <T> void loadCircleImage(Context context, T model, ImageView imageView) {
        loadCircleImage(context, model, R.drawable.bg_transparent, imageView);
    }

    //加载圆角图片
    public static <T> void loadRoundImage(T model, ImageView imageView, int radius) {
        // R.drawable.ic_default_conner serves as both placeholder and error image.
        loadRoundImage( model, R.drawable.ic_default_conner, imageView, radius);
    }

    public static <T> void loadRoundImage(T model, int placeHolderRes, ImageView imageView, int radius) {
        // Unlike most loaders here, this one accepts a null view and returns without loading.
        if (imageView == null || imageView.getContext() == null) {
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity) {
            if (((Activity) imageView.getContext()).isDestroyed()) {
                return;
            }
        }
        // The transforms run in order. CenterCrop first fills the view's size, then RoundedCorners
        // rounds the cropped bitmap, so the corners sit on the view's edges. radius is in pixels,
        // for example 16 gives 16 px corners, and it must be greater than 0 because RoundedCorners
        // rejects other values.
        Glide.with(context)
                .load(model)
                .error(placeHolderRes)
                .apply(((RequestOptions) new RequestOptions().placeholder(placeHolderRes))
                        //四个角都要 图片优先居中裁剪 RoundedCorners(radius)圆角弧度
                        .transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }

    //加载图片，提供默认背景
    public static <T> void load(ImageView imageView, T model) {
        // The chain goes view, then the Context overload, with R.drawable.ic_default_conner used
        // there only as the error image.
        load(imageView, model, R.drawable.ic_default_conner);
    }

    public static <T> void load(ImageView imageView, T model, @DrawableRes int placeHolderRes) {
        // The view must be non-null, because its context is read before the Context overload's
        // null and destroyed checks run.
        load(imageView.getContext(), model, imageView, placeHolderRes);
    }

    //Activity
    public static <T> void load(Activity activity, T model, ImageView imageView) {
        load(activity, model, imageView, R.drawable.ic_default_conner);

    }

    public static <T> void load(Activity activity, T model, ImageView imageView, @DrawableRes int placeHolderRes) {
        // This checks isFinishing rather than isDestroyed, so an Activity that is already closing
        // is skipped too. A null activity returns quietly.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The builder is made before the null-view check, but nothing loads unless into is
        // reached.
        RequestBuilder<Drawable> builder = Glide.with(activity)
                .load(model)
                .transition(DrawableTransitionOptions.withCrossFade());

        if (imageView != null) {
            // A resource of 0 means no drawable, so the request runs with no placeholder or error
            // image. Any other value is used for both.
            if (placeHolderRes != 0) {
                builder.apply(((RequestOptions) new RequestOptions().placeholder(placeHolderRes)).error(placeHolderRes)).into(imageView);
            } else {
                builder.into(imageView);
            }
        }
    }

    //Fragment
    public static <T> void load(Fragment fragment, T model, ImageView imageView) {
        load(fragment, model, imageView, R.drawable.ic_default_conner);

    }

    public static <T> void load(Fragment fragment, T model, ImageView imageView, @DrawableRes int placeHolderRes) {
        // Only a null or detached fragment is skipped. Glide.with(fragment) ties the request to
        // that fragment.
        if (fragment == null || fragment.isDetached()) {
            return;
        }

        RequestBuilder<Drawable> builder = Glide.with(fragment)
                .load(model)
                .transition(DrawableTransitionOptions.withCrossFade());

        if (imageView != null) {
            // The same rule applies as in the Activity variant: 0 means no placeholder or error
            // image, and any other value is used for both.
            if (placeHolderRes != 0) {
                builder.apply(((RequestOptions) new RequestOptions().placeholder(placeHolderRes)).error(placeHolderRes)).into(imageView);
            } else {
                builder.into(imageView);
            }
        }
    }

    //加载动态图片（webp），动图同样居中裁剪
    public static <T> void loadDynamicImage(ImageView imageView, T model) {
        // The view's context is read and checked as in the other loaders, so the view must be
        // non-null.
        Context context = imageView.getContext();
        if (context instanceof Activity) {
            if (((Activity) imageView.getContext()).isDestroyed()) return;
        }
        CenterCrop centerCrop = new CenterCrop();
        // optionalTransform applies the center crop, wrapped so it works on every frame, only when
        // the result is a WebpDrawable. Other drawable types load untransformed instead of
        // failing.
        RequestBuilder<Drawable> requestBuilder =
                Glide.with(context)
                        .load(model)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerCrop));
        requestBuilder.into(imageView);
    }

    //以位图加载并应用自定义变换
    public static <T> void loadCircleImageBlur(T model, ImageView imageView) {
        Context context = imageView.getContext();
        if (context instanceof Activity) {
            if (((Activity) imageView.getContext()).isDestroyed()) {
                return;
            }
        }
        // asBitmap decodes a single still bitmap. The transforms passed to apply run in the listed
        // order: GlideModelTransform(25, 3), then GlideModelCircle.
        Glide.with(context)
                .asBitmap()
                .load(model)
                .circleCrop()
                .apply(new RequestOptions()
                        .transform(new GlideModelTransform(25, 3),new GlideModelCircle()))
                .into(imageView);

    }

       public static <T> void loadCenterCropImage(ImageView imageView, T model){
           // A null view or a null context returns early, before any Glide call.
           if (imageView==null) return;
           Context context = imageView.getContext();
           if(context==null) return;
           if (context instanceof Activity) {
               if (((Activity) imageView.getContext()).isDestroyed()) {
                   return;
               }
           }
           // centerCrop fills the view and trims what overflows, with a cross-fade from the empty
           // state.
           Glide.with(context)

                   .load(model)
                   .transition(DrawableTransitionOptions.withCrossFade())
                   .apply(new RequestOptions().centerCrop())
                   .into(imageView);
       }

    //加载图片
    public static <T> void load(Context context, T model, ImageView imageView) {
        // The default ic_default_conner resource is used here only as the error image, not as a
        // placeholder.
        load(context, model, imageView, R.drawable.ic_default_conner);

    }


    public static <T> void load(Context context, T model, ImageView imageView, @DrawableRes int placeHolderRes) {
        // A null context returns. An application or other non-Activity context skips the destroyed
        // check.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        RequestBuilder<Drawable> builder = Glide.with(context)
                .load(model)

                .transition(DrawableTransitionOptions.withCrossFade());

        if (imageView != null) {
            if (placeHolderRes != 0) {
                // Unlike the Activity and Fragment variants, the resource is set only as the error
                // image, so nothing is shown while loading.
                builder.apply(new RequestOptions().error(placeHolderRes)).into(imageView);
            } else {
                builder.into(imageView);
            }
        }
    }

}
