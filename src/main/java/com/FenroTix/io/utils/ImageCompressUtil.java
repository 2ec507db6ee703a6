/*
 * Shrinks an image file to at most MAX_SIZE bytes, writing the result into the app cache
 * directory. compressImage first reads only the image bounds and picks a power-of-two sample size
 * aimed at a 1920-pixel edge. It then decodes in RGB_565 and hands the bitmap to compressBitmap,
 * which lowers the encoder quality and then the pixel dimensions until the encoded bytes fit.
 * Every null return from compressImage is reported through ImageErrorReporter under
 * TYPE_IMAGE_COMPRESS, with a stage name saying where it failed.
 */
package com.FenroTix.io.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressUtil {
    private static final String TAG = "ImageCompressUtil";
    /**
     * The limit is in bytes and is compared against the input file length, the encoded buffer and
     * the written file.
     */
    private static final long MAX_SIZE = 1024 * 1024; // 1MB
    
    /**
     * 压缩图片，确保文件大小不超过1MB，并保存到缓存目录
     * @param imageFile 原始图片文件
     * @param context 上下文，用于获取应用缓存目录
     * @return 压缩后的图片文件，如果压缩失败返回null
     */
    public static File compressImage(File imageFile, Context context) {
        if (imageFile == null || !imageFile.exists()) {
            ImageErrorReporter.report(context, ImageErrorReporter.TYPE_IMAGE_COMPRESS, "validate", "imageFile is null or not exists", null, null, null);
            return null;
        }
        
        // 如果文件已经小于等于1MB，直接返回
        if (imageFile.length() <= MAX_SIZE) {
            // The input file itself is returned here, so the result is not always a cache file and
            // may be the caller's own file.
            return imageFile;
        }
        
        try {
            // 第一步：获取图片的原始尺寸
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is decoded into outWidth and outHeight; no pixel memory is
            // allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            
            // 第二步：计算采样率（先按最大边长1920缩放）
            int maxEdge = 1920;
            // An 8000x6000 image gives 2 and decodes at 4000x3000. A 3000x2000 image gives 1 and
            // decodes at full size.
            int sampleSize = calculateInSampleSize(options, maxEdge, maxEdge);
            
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            // RGB_565 uses two bytes per pixel instead of four and has no alpha, so transparent
            // areas lose their transparency.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            
            Bitmap scaledBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            if (scaledBitmap == null) {
                Log.e(TAG, "Failed to decode image file");
                ImageErrorReporter.report(context, ImageErrorReporter.TYPE_IMAGE_COMPRESS, "decode", "BitmapFactory.decodeFile returned null, path=" + imageFile.getAbsolutePath(), null, null, null);
                return null;
            }
            
            // 第三步：对缩放后的图片进行质量压缩，直到文件小于1MB
            File compressedFile = compressBitmap(scaledBitmap, imageFile.getName(), context);
            // compressImage owns the decoded bitmap; compressBitmap recycles only the scaled
            // copies it creates.
            if (!scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
            if (compressedFile == null) {
                ImageErrorReporter.report(context, ImageErrorReporter.TYPE_IMAGE_COMPRESS, "compress_bitmap", "compressBitmap returned null", null, null, null);
            }
            return compressedFile;
            
        } catch (Exception e) {
            Log.e(TAG, "Error compressing image: " + e.getMessage());
            ImageErrorReporter.report(context, ImageErrorReporter.TYPE_IMAGE_COMPRESS, "exception", e.getMessage(), null, null, e);
            return null;
        }
    }
    
    /**
     * 压缩Bitmap，直到文件大小小于1MB
     */
    private static File compressBitmap(Bitmap bitmap, String originalFileName, Context context) {
        if (bitmap == null) {
            return null;
        }
        
        // 确保使用正确的文件扩展名
        String extension = ".jpg";
        if (originalFileName != null) {
            String lowerCaseName = originalFileName.toLowerCase();
            if (lowerCaseName.endsWith(".png")) {
                extension = ".png";
            } else if (lowerCaseName.endsWith(".webp")) {
                extension = ".webp";
            }
        }
        
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        if (extension.equals(".png")) {
            format = Bitmap.CompressFormat.PNG;
        } else if (extension.equals(".webp")) {
            format = Bitmap.CompressFormat.WEBP;
        }
        
        // 创建输出文件 - 使用应用缓存目录
        File outputDir = context.getCacheDir();
        File outputFile = new File(outputDir, "compressed_image_" + System.currentTimeMillis() + extension);
        
        // 初始质量
        int quality = 90;
        ByteArrayOutputStream baos = null;
        // 缩放生成的bitmap（始终由原图缩放而来）
        Bitmap scaledBitmap = bitmap;
        boolean scaled = false;
        
        try {
            baos = new ByteArrayOutputStream();
            
            // 第一次压缩尝试
            bitmap.compress(format, quality, baos);
            
            // 如果还超过1MB，继续降低质量
            while (baos.toByteArray().length > MAX_SIZE && quality > 10) {
                baos.reset();
                quality -= 10;
                bitmap.compress(format, quality, baos);
            }
            
            // 如果降低质量还不够，进一步缩小尺寸
            if (baos.toByteArray().length > MAX_SIZE) {
                int originalWidth = bitmap.getWidth();
                int originalHeight = bitmap.getHeight();
                float scaleFactor = 0.8f;
                
                // Each round scales the unscaled input, not the previous result, by 0.8, then 0.7,
                // and so on while the factor stays above 0.3. A 4000x3000 input first becomes
                // 3200x2400.
                while (baos.toByteArray().length > MAX_SIZE && scaleFactor > 0.3f) {
                    int newWidth = (int) (originalWidth * scaleFactor);
                    int newHeight = (int) (originalHeight * scaleFactor);
                    
                    // 回收上一轮缩放生成的bitmap
                    if (scaled && scaledBitmap != bitmap && !scaledBitmap.isRecycled()) {
                        scaledBitmap.recycle();
                    }
                    scaled = true;
                    
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                    baos.reset();
                    scaledBitmap.compress(format, 80, baos);
                    
                    // 再次调整质量
                    quality = 80;
                    while (baos.toByteArray().length > MAX_SIZE && quality > 10) {
                        baos.reset();
                        quality -= 10;
                        scaledBitmap.compress(format, quality, baos);
                    }
                    
                    scaleFactor -= 0.1f;
                }
            }
            
            // 将压缩后的数据写入文件
            FileOutputStream fos = new FileOutputStream(outputFile);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
            baos.close();
            
            // 回收bitmap
            if (scaled && scaledBitmap != bitmap && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
            
            // 检查文件大小
            if (outputFile.exists() && outputFile.length() <= MAX_SIZE) {
                return outputFile;
            } else {
                // 删除不符合要求的文件
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                Log.e(TAG, "Failed to compress image to under 1MB");
                ImageErrorReporter.report(context, ImageErrorReporter.TYPE_IMAGE_COMPRESS, "size_exceeded", "Compressed file still exceeds 1MB", null, null, null);
                return null;
            }
                
        } catch (IOException e) {
            Log.e(TAG, "Error writing compressed image: " + e.getMessage());
            ImageErrorReporter.report(context, ImageErrorReporter.TYPE_IMAGE_COMPRESS, "write_io_error", e.getMessage(), null, null, e);
            if (outputFile.exists()) {
                outputFile.delete();
            }
            return null;
        }
    }
    
    /**
     * 计算采样率
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        
        // Images within 1920 on both sides keep a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            
            // The sample size doubles only while both halved dimensions, divided by it, stay at or
            // above the target. The decoded size therefore never falls below 1920 on either side
            // because of sampling.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        
        return inSampleSize;
    }
}
