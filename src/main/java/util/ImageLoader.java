/*
 * Thin Glide wrappers for loading images into views and downloading images to files. Each request
 * started from a view is bound to that view, so a newer load into it replaces an older one.
 */
package util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class ImageLoader {

    public interface DownloadCallback {
        void onSuccess(File file);

        void onFailure();
    }

    public static void load(ImageView iv, String url) {
        // Glide.with(view) ties the request to the lifecycle of the view's host.
        Glide.with(iv).load(url).into(iv);
    }

    public static void load(ImageView iv, int resId) {
        Glide.with(iv).load(resId).into(iv);
    }

    public static void load(ImageView iv, File file) {
        Glide.with(iv).load(file).into(iv);
    }

    /**
     * placeholder 同时作为加载失败（含空地址）时的图片
     */
    public static void load(ImageView iv, String url, int placeholder) {
        Glide.with(iv).load(url).placeholder(placeholder).error(placeholder).into(iv);
    }

    public static void loadTinted(ImageView iv, String url, int color) {
        // The color filter is set on the view itself and stays for later loads until cleared.
        iv.setColorFilter(color);
        Glide.with(iv).load(url).into(iv);
    }

    /**
     * 下载到 Glide 的磁盘缓存，回调缓存文件
     */
    public static void download(Context context, String url, DownloadCallback callback) {
        // Bound to the context's lifecycle; callbacks arrive on the main thread.
        Glide.with(context).downloadOnly().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // resource is the cached file itself; Glide may evict it later, so copy it to keep
                // it.
                callback.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onFailure();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
