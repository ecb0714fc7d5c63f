package com.am.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;
import com.am.adapter.FolderAdapter;
import com.am.adapter.PhotoItem;
import com.am.customview.SquareImageView;
import com.am.dialog.ImageSourceDialog;
import com.am.dialog.LoadingDialog;
import com.am.until.AppState;
import com.pririvia.loader.PhotoLoader.PhotoListener;
import com.pririvia.photoartstudio.R;
import com.pririvia.photoload.BaseActivity;
import com.lightbox.android.photoprocessing.PhotoProcessing;
import com.loader.image.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi") public class MainPhotoArtActivity extends BaseActivity implements PhotoListener {
   
    private FrameLayout canvasLayout = null;
    private ViewFlipper mainFlipper = null;
    
    private ViewFlipper flipperView = null;
    private Bitmap bitmap1 = null, bitmap2 = null, bitmap3 = null, bitmap4= null, bitmap5 = null, bitmap6 = null;
    private int selectedImageSlot = 1;
    private ImageView imageView1 = null, imageView2 = null, imageView3 = null ,imageView4 = null, imageView5 = null, imageView6 =  null;
    LoadingDialog effectRenderer;    
    Bitmap currentBitmap, sourceBitmap;
    static public String currentPath;
    static String cachedTag;
    public static Bitmap drawingCache;
    static Context appContext;
    Boolean flag = false;
    View currentView;
    ImageSourceDialog imageSourceDialog;
    private List<Bitmap> bitmapList;
    private Paint paint;
    private ArrayList<String> folderImagePaths;
	
    List<PhotoItem> photoItems; 
    FolderAdapter frameAdapter;
  
	/**
	 * This applies effect params[0] to whichever slot selectedImageSlot names at the moment
	 * doInBackground runs, not when the task was created.
	 */
	private class ApplyFilterTask extends AsyncTask<Integer, Void, String> {
		int effectLevel;    	
		LoadingDialog progressDialog;
		
		@Override
		protected String doInBackground(Integer... params) {				
		      try {
		    	// This starts from the slot's own bitmap. If that slot is empty, currentBitmap
		    	// keeps whatever it held from an earlier run.
		    	switch (selectedImageSlot) {
		        case 1:
					if (bitmap1 != null) { 
						currentBitmap = bitmap1;
					}
					break;
				case 2:
					if (bitmap2 != null) { 
						currentBitmap = bitmap2;
					}
					break;
				case 3:
					if (bitmap3 != null) {  
						currentBitmap = bitmap3;
					}
					break;
				case 4:
					if (bitmap4 != null) { 
						currentBitmap = bitmap4;
					}
					break;
				case 5:
					if (bitmap5 != null) {
						currentBitmap = bitmap5;
					}
					break;
				case 6:
					if (bitmap6 != null) { 
						currentBitmap = bitmap6;
					}
					break;
				default:
					break;
				}
		    	
			effectLevel = params[0];
			// Effect indices 0 to 11 go through PhotoProcessing.a. Index 12 and above pick a raw
			// resource at effectLevel - 12, so effect 15 uses rawResIds[3] and the top index is
			// rawResIds.length + 11.
			if (effectLevel <= 11) {
		    	switch (selectedImageSlot) {
		        case 1:
					if (bitmap1 != null) { 
						currentBitmap = PhotoProcessing.a(bitmap1, effectLevel, false);
					}
					break;
				case 2:
					if (bitmap2 != null) { 
						currentBitmap = PhotoProcessing.a(bitmap2, effectLevel, false);
					}
					break;
				case 3:
					if (bitmap3 != null) {  
						currentBitmap = PhotoProcessing.a(bitmap3, effectLevel, false);
					}
					break;
				case 4:
					if (bitmap4 != null) { 
						currentBitmap = PhotoProcessing.a(bitmap4, effectLevel, false);
					}
					break;
				case 5:
					if (bitmap5 != null) {
						currentBitmap = PhotoProcessing.a(bitmap5, effectLevel, false);
					}
					break;
				case 6:
					if (bitmap6 != null) { 
						currentBitmap = PhotoProcessing.a(bitmap6, effectLevel, false);
					}
					break;
				default:
					break;
				}
			} else {
		    	switch (selectedImageSlot) {
		        case 1:
					if (bitmap1 != null) { 
						currentBitmap = applyFilter(bitmap1, rawResIds[effectLevel-12]);
					}
					break;
				case 2:
					if (bitmap2 != null) { 
						currentBitmap = applyFilter(bitmap2, rawResIds[effectLevel-12]);
					}
					break;
				case 3:
					if (bitmap3 != null) {  
						currentBitmap = applyFilter(bitmap3, rawResIds[effectLevel-12]);
					}
					break;
				case 4:
					if (bitmap4 != null) { 
						currentBitmap = applyFilter(bitmap4, rawResIds[effectLevel-12]);
					}
					break;
				case 5:
					if (bitmap5 != null) {
						currentBitmap = applyFilter(bitmap5, rawResIds[effectLevel-12]);
					}
					break;
				case 6:
					if (bitmap6 != null) { 
						currentBitmap = applyFilter(bitmap6, rawResIds[effectLevel-12]);
					}
					break;
				default:
					break;
				}
			}
			// The flag tells onPostExecute whether to touch the view. Any exception leaves the
			// slot's image as it was.
			flag = false;
		} catch (Exception e) {
			flag = true;
		}

		return null;
}			

		    @Override
		    protected void onPostExecute(String result) {
		      try {
		    	  super.onPostExecute(result);
					if (!flag) {
						switch (selectedImageSlot) {
						case 1:
							// If the filter produced nothing or the slot is empty, the slot's own
							// bitmap is shown, and a null there clears the view.
							if (currentBitmap == null || bitmap1 == null) {
								imageView1.setImageBitmap(bitmap1);
							} else {
								imageView1.setImageBitmap(currentBitmap);
							}
							break;
						case 2:
							if (currentBitmap == null || bitmap2 == null) {
								imageView2.setImageBitmap(bitmap2);
							} else {
								imageView2.setImageBitmap(currentBitmap);
							}
							break;
						case 3:
							if (currentBitmap == null || bitmap3 == null) {
								imageView3.setImageBitmap(bitmap3);
							} else {
								imageView3.setImageBitmap(currentBitmap);
							}
							break;
						case 4:
							if (currentBitmap == null || bitmap4 == null) {
								imageView4.setImageBitmap(bitmap4);
							} else {
								imageView4.setImageBitmap(currentBitmap);
							}
							break;
						case 5:
							if (currentBitmap == null || bitmap5 == null) {
								imageView5.setImageBitmap(bitmap5);
							} else {
								imageView5.setImageBitmap(currentBitmap);
							}
							break;
						case 6:
							if (currentBitmap == null || bitmap6 == null) {
								imageView6.setImageBitmap(bitmap6);
							} else {
								imageView6.setImageBitmap(currentBitmap);
							}
							break;
						default:
							break;
						}
					}					
					
			} catch (Exception e) {
				e.printStackTrace();
			}
         		// This sits outside the try so the dialog closes even if updating the view throws.
         		progressDialog.dismiss();
         		System.gc();
		    }

		    @Override
		    protected void onPreExecute() {
		    	
		      super.onPreExecute();
		      try {
					if (progressDialog == null) {
						progressDialog = new LoadingDialog(appContext, "");
						progressDialog.setCancelable(false);
						progressDialog.show();
					} else {
						progressDialog.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		    }
		  }

/**
 * Only the first four previews are switched off; views 5 and 6 keep their state.
 */
private void bindImageView(ImageView currentView) {		
		imageView1.setEnabled(false);
		imageView2.setEnabled(false);
		imageView3.setEnabled(false);
		imageView4.setEnabled(false);
		currentView.setEnabled(true);
	}
	private void disablePreviews() {		
			imageView1.setEnabled(false);
			imageView2.setEnabled(false);
			imageView3.setEnabled(false);
			imageView4.setEnabled(false);
	}

/**
 * touchMode is 0 for none, 1 for drag and 2 for zoom/rotate, matching the logged mode names.
 */
PointF downPoint = new PointF();
PointF midPoint = new PointF();

  float oldDistance = 1f;
  float[] lastTouchCoords = null;
  float oldRotation = 0f, newRotation = 0f;
  Matrix currentMatrix = new Matrix();
  Matrix baseMatrix2 = new Matrix();
  Matrix matrix3 = new Matrix();
  Matrix savedMatrix = new Matrix();
  Matrix drawMatrix = new Matrix();
  int touchMode = 0;

@Override
public void onPhotosLoaded(List<PhotoItem> items) {
    try {
		// Only the first delivery fills the list, and later calls are ignored while it is
		// non-empty. onPhotoListReady runs on success and on any exception.
		if (photoItems.size() == 0) {
		    photoItems.addAll(items);
			frameAdapter.notifyDataSetChanged();
		      onPhotoListReady();
		}
	} catch (Exception e1) {
		e1.printStackTrace();
		onPhotoListReady();
	}

    }
int scrollX; 

private class FirstTouchListener implements View.OnTouchListener {
	
	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		startAutoHideTimer();
		showStickerPanel();
		selectedImageSlot = 1;
		
		// An empty first slot opens the image source dialog instead of handling the gesture.
		if (bitmap1 == null) {
			showImageDialog(imageView1);		
		} else {
			toggleFlipper(mainFlipper);
			flipperView.setVisibility(View.GONE);
			ImageView view = (ImageView) v;
			dumpEvent(event);
			// Masking drops the pointer index, so a second finger's ACTION_POINTER_DOWN matches
			// whichever finger it is.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Each MOVE rebuilds from this snapshot plus the total offset since DOWN, so
				// transforms do not pile up per event.
				savedMatrix.set(currentMatrix);
				downPoint.set(event.getX(), event.getY());
				Log.d("Touch", "mode=DRAG");
				touchMode = 1;
				lastTouchCoords = null;
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				touchMode = 0;
				Log.d("Touch", "mode=NONE");
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				oldDistance = pointerSpacing(event);
				Log.d("Touch", "oldDist=" + oldDistance);
				// Fingers closer than 10 px are ignored. This keeps the later newDist /
				// oldDistance from dividing by a near-zero spacing.
				if (oldDistance > 10f) {
					savedMatrix.set(currentMatrix);
					pointerMidpoint(midPoint, event);
					touchMode = 2;
					Log.d("Touch", "mode=ZOOM");
					lastTouchCoords = new float[4];
					lastTouchCoords[0] = event.getX(0);
					lastTouchCoords[1] = event.getX(1);
					lastTouchCoords[2] = event.getY(0);
					lastTouchCoords[3] = event.getY(1);
					oldRotation = pointerRotation(event);
				}
				break;

			case MotionEvent.ACTION_MOVE:
				if (touchMode == 1) {					
					currentMatrix.set(savedMatrix);
					float dx = event.getX() - downPoint.x;
					float dy = event.getY() - downPoint.y;
						currentMatrix.postTranslate(dx, dy);
				} else if (touchMode == 2) {
					float newDist = pointerSpacing(event);
					Log.d("Touch", "newDist=" + newDist);
					if (newDist > 10f) {
						currentMatrix.set(savedMatrix);
						// Scale is relative to the spacing at second-finger down. Going from 100
						// px to 150 px gives 1.5, centred on the midpoint of the two fingers.
						float tScale = (newDist / oldDistance);
						currentMatrix.postScale(tScale, tScale, midPoint.x,
								midPoint.y);
					}
					if (lastTouchCoords != null) {						
						 newRotation = pointerRotation(event);
						 Log.d("Degreeeeeeeeeee","newRot="+newRotation); 
						 // This is the angle change since the second finger went down. It is
						 // applied about the view centre, not the finger midpoint.
						 float r = newRotation - oldRotation;
						 currentMatrix.postRotate(r, view.getMeasuredWidth()/2, view.getMeasuredHeight()/2);
					}
				}
				break;
			}
			view.setImageMatrix(currentMatrix);
		}
		
		// Returning true keeps MOVE and UP events coming to this listener.
		return true;
		
	}
}

	/**
	 * Generate filter thumbnails.
	 */
private class InitTask extends AsyncTask<Void, Void, Void> {
		Bitmap decodedBitmap;

		@Override
		protected Void doInBackground(Void... params) {
			// This makes 42 thumbnails in total: 12 from PhotoProcessing (i = 0 to 11) and 30 from
			// drawableResIds[0..29]. A failure in the first group stops the loop. A failure in the
			// second skips only that entry, which shifts the positions of later entries in
			// bitmapList.
			int max = 41; 
			for (int i = 0; i <= max; i++) {
				try {
					if (i <= 11) {
						currentBitmap = PhotoProcessing.a(decodedBitmap, i, false);
						bitmapList.add(currentBitmap);
					} else {
						try {
						currentBitmap = applyFilter(decodedBitmap, drawableResIds[i-12]);
						bitmapList.add(currentBitmap);
						} catch (Exception e) {
							e.printStackTrace();
						}
				    }
				} catch (Exception e) {
					break;
				}
			}
			System.gc();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// This runs on the UI thread before doInBackground. Each run gets a fresh list,
				// and if decoding fails decodedBitmap stays null.
				bitmapList = new ArrayList<Bitmap>();
				paint = new Paint();
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
				decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bm_filter, opt);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Saves the canvas layout as a JPEG, then reports the result or opens the share screen.
	 */

private String folderName;
com.google.android.gms.a.e adHelper;
private boolean interstitialLoaded = false;
int saveMode = 0;
Boolean isEditing = false;
	private class SaveImageTask extends AsyncTask<String, Void, Void> {
		private File outputDir;
		Context context = MainPhotoArtActivity.this;
		private SaveImageTask() {
			super();
		}
		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(String... params) {
			
			try {
				canvasLayout.setDrawingCacheEnabled(true);
				canvasLayout.buildDrawingCache();
				drawingCache = canvasLayout.getDrawingCache();
				String basePath = Environment.getExternalStorageDirectory().toString();
				outputDir = new File(basePath + "/" + folderName + "/");
				if (!outputDir.exists())
					outputDir.mkdirs();
	            String testName = replaceChar(replaceChar(replaceChar(timeStamp(), '-'),'_'),':').trim();
				currentPath = testName + ".jpg";
				// The full path is published before the JPEG is written, so it is set even when
				// the write fails.
				cachedTag = basePath + "/" + folderName + "/" + currentPath;
				AppState.lastSavedPath = cachedTag;
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// Quality 100. The whole JPEG is held in memory before it goes to disk.
				drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.close();
				File file = new File(outputDir, currentPath);
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(bos.toByteArray());
				fos.close();
				String[] PATH = { basePath + "/" + folderName + "/" + currentPath };
				String[] MIME_TYPE = { "image/*" }; 
				// The media scan makes the new file visible to gallery apps.
				MediaScannerConnection.scanFile(context, PATH, MIME_TYPE, null);
				// isEditing carries the save result to onPostExecute on the UI thread.
				isEditing = true;
			} catch (Exception e) {
				e.toString();
				isEditing = false;
			}
			try {
				// This runs off the UI thread and keeps the loading dialog up at least two seconds
				// after the save.
				Thread.sleep(2000);
			} catch (Exception e) {
				e.printStackTrace();
			} 
			return null;
				
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				canvasLayout.destroyDrawingCache();
				effectRenderer.dismiss();
				// saveMode 1 only reports the result. Any other value opens ShareActivity on
				// success.
				if (saveMode == 1) {
					if (isEditing) {	
						showToast("Image saved");
						// The flag is cleared after one call, so adHelper.a() runs at most once
						// per time interstitialLoaded is set.
						if (interstitialLoaded) {
							adHelper.a();
							interstitialLoaded = false;
						}
					} else if (!isEditing) {
						showToast("Image can't saved, Please try later");
					}
				} else {
					if (isEditing) {
						Intent i = new Intent(appContext, ShareActivity.class);
						startActivity(i);
						if (interstitialLoaded) {
							adHelper.a();
							interstitialLoaded = false;
						}
					} else if (!isEditing) {
						showToast("Image can't share, Please try later");
					}
				}
				System.gc();
				} catch (Exception e) {
				
				}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
			if (saveMode == 1) {
				if (effectRenderer == null) {
					effectRenderer = new LoadingDialog(context, "");
					effectRenderer.show();
				} else {
					effectRenderer.show();
				}
			} else if (saveMode == 2) {
				if (effectRenderer == null) {
					effectRenderer = new LoadingDialog(context, "");
					effectRenderer.show();
				} else {
					effectRenderer.show();
				}
			}
			} catch (Exception e) {
			}
		}
	}


public class FolderImageAdapter extends BaseAdapter {
    
	   Context context;
	    LayoutInflater inflater;
	    ArrayList<String> folderPaths = new ArrayList<String>();
	    ImageLoader imageLoader;
	
	   public FolderImageAdapter(Context context, ArrayList<String> imagePath) { 
	        this.context = context;
	        inflater = LayoutInflater.from(context);
	        folderPaths = imagePath;
	        imageLoader = new ImageLoader(context); 
	    } 

	   @Override
	   public int getCount() {
	        // Count and binding read the activity's folderImagePaths, not the list given to the
	        // constructor.
	        return folderImagePaths.size();
	    }

	   @Override
	   public Object getItem(int position) {
	        return null;
	    }

	   @Override
	   public long getItemId(int position) {
	        return position;
	    }
	 
	   @Override
	public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder vh;
	        if (convertView == null) {
	            vh = new ViewHolder();
	            convertView = inflater.inflate(R.layout.item_folder_image, null);
	            vh.thumbnailView = (SquareImageView) convertView.findViewById((R.id.imageView1));
	            convertView.setTag(vh);
	        } else {
	            vh = (ViewHolder) convertView.getTag();
	        }
			// Each thumbnail is requested at 100 by 100.
			imageLoader.displayImage(folderImagePaths.get(position), vh.thumbnailView, 100, 100);
			imageLoader.clearCache();
	        return convertView;
	    }
	
	   /**
	    * folderPaths is the caller's own list, so clear() empties it for the caller too.
	    */
	   private void release() {
			imageLoader.clearCache();
			if (folderPaths != null) {
				folderPaths.clear();
				folderPaths = null;
			}
		}
	
		private class ViewHolder {
	        SquareImageView  thumbnailView;
		}  
		}
}
