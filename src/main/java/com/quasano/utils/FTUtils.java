/*
 * Stateless static helpers for an Android app: soft-keyboard control, MD5 hex digests, color
 * string conversion, bitmap loading, scaling and EXIF rotation, dp/pixel conversion, MIME and
 * image-extension checks, and an animated height change. The main bitmap path is
 * resizeScaledBitMapImage, which reads the file's bounds, computes a target size, decodes and
 * scales, then hands the result to rotateBitmap with the file's EXIF orientation. Several methods
 * catch their own exceptions and print or log them, returning null, a default or nothing instead
 * of throwing.
 */
package com.quasano.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;

import com.galdanex.core.util.LogHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class FTUtils {

	/**
	 * A null view makes this a no-op; any failure is printed, not thrown.
	 */
	public static void closeSoftKeyboard(Context context, View view) {
        try {
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void showSoftKeyBoard(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips visibility, so calling this while the keyboard is already
            // shown can hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Digests the UTF-8 bytes of value and writes each byte as two lowercase hex digits, giving 32
     * characters; a missing algorithm or encoding returns null.
     */
    public static String MD5(String value) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(value.getBytes("UTF-8"));
            byte[] messageDigest = md.digest();

            // Two hex characters per digest byte, so 16 bytes need 32 slots.
            final StringBuilder h = new StringBuilder(messageDigest.length << 1);

            for (byte b : messageDigest) {
                // Masking before the shift keeps sign extension out: byte -1 (0xFF) gives 0xF0 >>
                // 4 = 15, written as 'f'.
                h.append(Character.forDigit((b & 0xf0) >> 4, 16));
                h.append(Character.forDigit((b & 0x0f), 16));
            }

            return h.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Falls back to black for null or any string Color.parseColor rejects, logging the rejected
     * value.
     */
    public static int hexToIntColor(String hex) {
        final int defaultColor = Color.BLACK;
        if (hex == null)
            return defaultColor;

        try {
            return Color.parseColor(hex);

        } catch (NumberFormatException e) {
            LogHelper.e("NumberFormatException for " + hex);
        } catch (Exception ex) {
            LogHelper.e("Unknown color exception " + hex);
        }

        return defaultColor;
    }

    public static String intToHexColor(int i) {
        // Masks off the alpha byte and pads to six uppercase digits, so 0xFF0000FF becomes
        // "#0000FF".
        return String.format("#%06X", (0xFFFFFF & i));
    }

    /**
     * Returns b unchanged unless both bounds are positive. The side that would overflow the box is
     * pinned. For example, with max 200x100 and a 400x400 bitmap, height is pinned at 100 and
     * width becomes 100.
     */
    public static Bitmap resizeKeepAspect(Bitmap b, int maxWidth,
            int maxHeight) {

        if (maxHeight > 0 && maxWidth > 0) {
            int width = b.getWidth();
            int height = b.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;
            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float) maxWidth / ratioBitmap);
            }
            b = Bitmap.createScaledBitmap(b, finalWidth, finalHeight, true);
            return b;
        } else {
            return b;
        }
    }
    
    /**
     * Returns null when the file cannot be decoded. Example: a 4000x3000 image with desired
     * 1000x1000 uses factor 1000/4000 = 0.25 and yields 1000x750; a 3000x4000 image with desired
     * 1000x800 uses 800/4000 = 0.2 and yields 600x800.
     */
    public static Bitmap resizeScaledBitMapImage(String pathToImage, int desiredWidth, int desiredHeight) {
    	Bitmap bitmap = null;
    	ExifInterface oExif = null;
    	
    	boolean isExifSuccesful = false;
    	
    	try {
    		// A failed EXIF read only turns off the later rotation; decoding still proceeds.
    		oExif = new ExifInterface(pathToImage);
    		isExifSuccesful = true;
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	try{
    		BitmapFactory.Options o = new BitmapFactory.Options();
	        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
	        o.inJustDecodeBounds = true;
	        InputStream is = new FileInputStream(pathToImage);
	        BitmapFactory.decodeStream(is, null, o);
	        
	        int outWidth = o.outWidth;
	        int outHeight =  o.outHeight;
	        is.close();
	       
	        o = new BitmapFactory.Options();
	        o.inJustDecodeBounds = true;
	        // Images already within both limits keep their own size; this branch only shrinks.
	        if (outWidth > desiredWidth || outHeight > desiredHeight){
	        	int targetWidth, targetHeight;
	        	float multFactor;
	            // The longer side picks the factor; a square image uses the height ratio.
	            if (outWidth > outHeight){
	            	multFactor = (float)desiredWidth / outWidth;
	            } else {
	            	multFactor = (float)desiredHeight / outHeight;
	            }
	            targetWidth = (int)(multFactor * outWidth);
	            targetHeight = (int)(multFactor * outHeight);
	            outWidth = targetWidth;
	            outHeight = targetHeight;
	        }
	        
	        try {
	        	
	        o.outWidth = outWidth; o.outHeight = outHeight;
	        o.inJustDecodeBounds = false;
			o.inTempStorage = new byte[128];
	        // Decoding at half size is followed by scaling to the target, so an 800x600 target is
	        // decoded at 400x300 and then scaled back up to 800x600.
	        o.inSampleSize = 2;
	        try {
	        	// If decodeFile yields null, the scaling call throws, the exception is printed and
	        	// bitmap stays null.
	        	bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(pathToImage, o), outWidth, outHeight, true);
	        } catch (OutOfMemoryError e) {
	        	// skip the rotation when decoding ran out of memory
	        	isExifSuccesful = false;
	        }
	        
	 		} catch (Exception e){
		    	e.printStackTrace();
		    }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
    	
    	// A missing orientation tag gives ORIENTATION_UNDEFINED, which rotateBitmap returns
    	// unchanged.
    	if (isExifSuccesful && bitmap != null) {
    		bitmap = rotateBitmap(bitmap, oExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED));
    	}
    	
    	return bitmap;
    	
    }
    
    /**
     * Picks a power-of-two sample size along the axis whose size differs more from the desired
     * one. Example: 4000x3000 with desired 1000x1000 has width gap 3000 over height gap 2000, so
     * width is used: 4000/1000 = 4, log2 gives 2, sample 4, decoded at 1000x750.
     */
    public static Bitmap resizeBitMapImage(String pathToImage, int desiredWidth, int desiredHeight){
    	Bitmap bitmap = null;
    	int scaleTo = 1638;
    	
    	try{
    		
    		BitmapFactory.Options options = new BitmapFactory.Options();
    		options.inJustDecodeBounds = true;
    		BitmapFactory.decodeFile(pathToImage, options);
    		Boolean scaleByHeight =  Math.abs(options.outHeight - desiredHeight) >= Math.abs(options.outWidth - desiredWidth);   	
    		// The ratio uses integer division, so an image smaller than desired, such as 500 wide
    		// for 1000, gives 0, whose log is negative infinity and whose power is 0, and the
    		// decoder treats a sample of 0 as 1.
    		double sampleSize = options.outHeight * options.outWidth * 2 >= scaleTo ? (int) Math.pow(2d, Math.floor( Math.log(scaleByHeight ? (double)(options.outHeight/desiredHeight) : (options.outWidth/desiredWidth)) / Math.log(2d))) : 0d;
    		options.inJustDecodeBounds = false;
    		options.inTempStorage = new byte[128];
    		// Each Exception from decoding doubles the sample size and tries again; a null result
    		// also ends the loop.
    		while(true){
    			try {
    				options.inSampleSize = (int)sampleSize;
    				bitmap = BitmapFactory.decodeFile(pathToImage, options);
    				break;
    			} catch (Exception ex){
    				sampleSize *= 2d;
    			}
    		}
    		
    	}catch(Exception ex){
    		// A zero desired size makes the integer division throw and lands here with null.
    		return null;
    	}
    	return bitmap;
    }
    
    /**
     * Normal, undefined and unknown orientations return src itself; other cases return a new
     * transformed bitmap and recycle src, so callers must drop their reference to src.
     */
    public static Bitmap rotateBitmap(Bitmap src, int exifOrientation) {
    	Matrix matrix = new Matrix();
    	switch (exifOrientation) {
    	    case ExifInterface.ORIENTATION_NORMAL:
    	        return src; // don't rotate
    	    case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
    	        matrix.setScale(-1, 1); // reflect over y axis
    	        break;
    	    case ExifInterface.ORIENTATION_ROTATE_180:
    	        matrix.setRotate(180);
    	        break;
    	    case ExifInterface.ORIENTATION_FLIP_VERTICAL:
    	        // A 180 rotation followed by a horizontal mirror equals a vertical flip.
    	        matrix.setRotate(180); // rotate 180
    	        matrix.postScale(-1, 1); // reflect over Y axis
    	        break;
    	    case ExifInterface.ORIENTATION_TRANSPOSE:
    	        matrix.setRotate(90); // rotate 90 degrees
    	        matrix.postScale(-1, 1); // reflect over Y axis
    	        break;
    	    case ExifInterface.ORIENTATION_ROTATE_90:
    	        matrix.setRotate(90); // rotate 90 degrees
    	        break;
    	    case ExifInterface.ORIENTATION_TRANSVERSE:
    	        matrix.setRotate(-90); // rotate -90 degrees
    	        matrix.postScale(-1, 1); // reflect over Y axis
    	        break;
    	    case ExifInterface.ORIENTATION_ROTATE_270:
    	        matrix.setRotate(-90); // rotate -90 degrees
    	        break;
    	    default:
    	        return src;
    	}
		Bitmap bitmap = null;
		try {
			bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
					src.getHeight(), matrix, true); // rotating bitmap
			// Recycling happens only after the copy succeeds; on OutOfMemoryError src survives and
			// null is returned.
			src.recycle();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
    	
		return bitmap;
		
    }

    /**
     * At density 2.0, 16 dp becomes 32 px.
     */
    public static float convertDpToPixel(float dp, Context context){
        float density = context.getResources().getDisplayMetrics().density;
        return density * dp;
    }

    /**
     * Inverse of convertDpToPixel: at density 3.0, 48 px becomes 16 dp.
     */
    public static float convertPixelsToDp(float px, Context context){
        float density = context.getResources().getDisplayMetrics().density;
        return px / density;
    }

    /**
     * For "photo.png" the extension "png" maps to "image/png"; an extension the map does not know
     * yields null.
     */
    public static String getMimeType(String url) {
	    String type = null;
	    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
	    if (extension != null) {
	        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
	    }
	    return type;
	}
    
    /**
     * Compares the text after the last dot case-insensitively, so "photo.JPG" is true and
     * "photo.webp" is false; a path with no dot is compared whole.
     */
    public static boolean pathRepresentsImage(String path) {
		if(path != null){
			String extension = path.substring(path.lastIndexOf('.')+1).toLowerCase(Locale.US);
			String[] extensions = {"jpg", "jpeg", "png", "tiff", "gif", "tif", "bmp"};
			for(String ext : extensions){
				if(ext.equals(extension)){
					return true;
				}
			}
			return false;
		}else{
			return false;
		}
	}
    
    /**
     * Animates the layout height from the current measured height to the target over 300 ms, e.g.
     * 100 to 300 passes 200 halfway. For WRAP_CONTENT the view is first measured with an
     * unspecified height to find its natural size.
     */
    public static void relativeLayoutAnimateHeight(final View view, int height) {
        final int startHeight = view.getMeasuredHeight();
        final boolean wrap = height == RelativeLayout.LayoutParams.WRAP_CONTENT;
        final int heightDelta;
        if (wrap) {
            view.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight();
        }
        heightDelta = height - startHeight;
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                // On the final frame a wrap target is set back to WRAP_CONTENT, so later content
                // changes still resize the view.
                view.getLayoutParams().height = wrap && interpolatedTime == 1.0f ? RelativeLayout.LayoutParams.WRAP_CONTENT : startHeight + (int)(heightDelta * interpolatedTime);
                view.requestLayout();
            }
        };
        anim.setDuration(300L);
        view.startAnimation(anim);
    }
}
