/*
 * Sets up process-wide state once, when Android creates the application object. It stores the
 * application context statically, then builds the global Universal Image Loader configuration and
 * installs it. The disk cache uses FADSConstant's external image folder when ImageUtil reports
 * external storage, and the app's private cache folder otherwise. Both static getters return null
 * until onCreate has run.
 */
package com.eltatro.lczydl.fads_app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.eltatro.lczydl.fads_app.util.ImageUtil;

import java.io.File;

/**
 * Your application should be declared to contain this class.
 */
public class FADSApplication extends Application {

	private static final String TAG = "JPush";
	/**
	 * An application context, so holding it statically keeps no activity alive.
	 */
	private static Context mContext;
	private static ImageLoaderConfiguration configs;

	@Override
	public void onCreate() {
		Log.d(TAG, "[ExampleApplication] onCreate");
		super.onCreate();
		initBaseData();
	}

	private void initBaseData() {
		mContext = getApplicationContext();
		initImageLoader(mContext);
	}

	private void initImageLoader(final Context context) {
		// Both the memory cache and the disk cache keep decoded images at no more than 720 by 1280
		// pixels.
		int maxImageWidthForMemoryCache = 720;
		int maxImageHeightForMemoryCache = 1280;

		String imgDiscCache = FADSConstant.IMAGE_CACHE_PATH;

		// The app's own cache folder, unless external storage is there.
		File cacheDir = context.getCacheDir();
		// Stays null, so the disk cache does no extra processing on images beyond the size limit.
		BitmapProcessor bitmapProcessor = null;
		if (ImageUtil.sdCardExist()) {
			cacheDir = new File(imgDiscCache);
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
		}

		// Memory class is the per-app heap limit in megabytes, and the cap keeps the cache below
		// 44739242 bytes.
		int memClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.getMemoryClass();
		if (memClass > 128) {
			memClass = 128;
		}
		// One third of the capped heap in bytes: a memory class of 96 gives 96 × 1048576 / 3 =
		// 33554432 bytes (32 MB), and integer division turns 128 into 44739242.
		int memoryCacheSize = 1024 * 1024 * memClass / 3;// 1048576
		configs = new ImageLoaderConfiguration.Builder(context)
				.memoryCacheExtraOptions(maxImageWidthForMemoryCache, maxImageHeightForMemoryCache)
				.diskCacheExtraOptions(maxImageWidthForMemoryCache, maxImageHeightForMemoryCache,
						bitmapProcessor)
				// 线程池线程数
				.threadPoolSize(5)
				// 线程优先级
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(memoryCacheSize))
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.imageDownloader(new BaseImageDownloader(context))
				.imageDecoder(new BaseImageDecoder(false))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.writeDebugLogs()
				.build();

		// Installs the configuration into the loader singleton; ImageLoader cannot load images
		// before this call.
		ImageLoader.getInstance().init(configs);

	}

	public static Context getContext() {
		return mContext;
	}

	public static ImageLoaderConfiguration getConfigs() {
		return configs;
	}

}
