package com.prinerex.tiantianshuiyin.util;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * The batch editor's filters by type: 7 old photo, 42 soft, 11 emboss, 21 vignette, 53 sketch,
 * 55 cartoon, 0 brighter, 2 inverted, 46 blur, 50 black and white; none (null) for 1001 and any
 * other type. Each call makes a new filter.
 */
public class GPUImageUtil {

    public static GPUImageFilter createFilterForType(int type) {
        switch (type) {
            case 7:
                return new GPUImageSepiaToneFilter();
            case 42:
                return new GPUImageBilateralBlurFilter();
            case 11:
                return new GPUImageEmbossFilter();
            case 21:
                return new GPUImageVignetteFilter();
            case 53:
                return new GPUImageSketchFilter();
            case 55:
                return new GPUImageToonFilter();
            case 0:
                return new GPUImageBrightnessFilter(0.2f);
            case 2:
                return new GPUImageColorInvertFilter();
            case 46:
                return new GPUImageGaussianBlurFilter();
            case 50:
                return new GPUImageGrayscaleFilter();
            default:
                return null;
        }
    }
}
