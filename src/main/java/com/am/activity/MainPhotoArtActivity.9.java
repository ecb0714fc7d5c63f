package com.am.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.am.CustomViewBitmap.PhotoSortrView;
import com.am.dialog.ImageSourceDialog;
import com.pririvia.photo.PhotoLoader;
import com.pririvia.photoload.BaseActivity;

/**
 * Photo slots 2 to 6 each have a touch listener. Touching an empty slot opens the image picker,
 * and touching a filled slot drags, pinch-zooms and rotates its image. All slots share one set of
 * gesture fields, so only one slot's gesture is tracked at a time.
 */
@SuppressLint("NewApi")
public class MainPhotoArtActivity extends BaseActivity 

implements PhotoLoader.PhotoListener
{

	// IMAGE LOAD CODE
	ImageSourceDialog helper;
	View rootView;
	static Context appContext;

	// Sticker
	public static int pieceCount=0;

	private ViewFlipper mainFlipper=null;
	private ViewFlipper flipperView=null;


	// Photosort
	public static int lastIndex = 0;

	public static PhotoSortrView photoSortView;

	Bitmap photoBitmap;

	private Bitmap bitmap2=null;

	private Bitmap bitmap3=null;

	private Bitmap bitmap4=null;

	private Bitmap bitmap5=null;

	private Bitmap bitmap6=null;

	/**
	 * Records the last slot touched, from 2 to 6. It starts at 1 before any slot is touched.
	 */
	private int selectedImageSlot=1;

	private ImageView imageView2=null;

	private ImageView imageView3=null;

	private ImageView imageView4=null;

	private ImageView imageView5=null;

	private ImageView imageView6=null;
	


    /*********************************************************************************************************** 
	2ND IMAGE(TOUCH LISTENER) 
	************************************************************************************************************/

	private class SecondTouchListener implements View.OnTouchListener {

		/**
		 * Slot 2 moves baseMatrix2, using drawMatrix as its snapshot from the start of the
		 * gesture.
		 */
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {

			startAutoHideTimer();
			showStickerPanel();
			// This is set before the null check, so it changes even when only the picker opens.
			selectedImageSlot=2;

			// While the slot has no bitmap, every event of the gesture goes to the picker and no
			// matrix changes.
			if(bitmap2==null){

				showImageDialog(imageView2);

			}else{

				displayView(mainFlipper);
				// Unlike the other slots, slot 2 hides the flipper only when it already has a
				// bitmap.
				flipperView.setVisibility(View.GONE);

				// The listener must be attached only to ImageViews, or this cast throws.
				ImageView imageView = (ImageView) arg0;
				logTouchEvent(arg1);

				// Masking strips the pointer index, so second-finger down and up events match the
				// POINTER cases.
				switch (arg1.getAction() & MotionEvent.ACTION_MASK) {

				case (MotionEvent.ACTION_DOWN) :
					// Moves rebuild the matrix from this snapshot with the total offset since the
					// finger went down. If the offset were added to the live matrix on each event,
					// it would pile up.
					drawMatrix.set(baseMatrix2);
					downPoint.set(arg1.getX(), arg1.getY());
					Log.d("Touch", "mode=DRAG" );
					touchMode = DRAG;
					lastTouchCoords = null;
					break;


				case (MotionEvent.ACTION_POINTER_DOWN) :
					oldDistance = pointerSpacing(arg1);
					Log.d("Touch", "oldDist=" + oldDistance);
					// Fingers closer than 10 px do not start a zoom, which keeps the later
					// division away from a near-zero spacing. The mode then stays DRAG.
					if (oldDistance > 10f) {
						drawMatrix.set(baseMatrix2);
						pointerMidpoint(midPoint, arg1);
						touchMode = ZOOM;
						Log.d("Touch", "mode=ZOOM" );
						// The layout is x0, x1, y0, y1, not x and y pairs. Only its non-null state
						// is read here, to gate rotation.
						lastTouchCoords = new float[4];
						lastTouchCoords[0] = arg1.getX(0);
						lastTouchCoords[1] = arg1.getX(1);
						lastTouchCoords[2] = arg1.getY(0);
						lastTouchCoords[3] = arg1.getY(1);
						// Rotation is measured against this angle, so the matrix turns by the
						// total change since the second finger went down.
						oldRotation = pointerRotation(arg1);
					}
					break;


				// Lifting either finger ends the gesture. A remaining finger does nothing until a
				// new ACTION_DOWN.
				case (MotionEvent.ACTION_UP) : 
				case (MotionEvent.ACTION_POINTER_UP) : 
					touchMode = 0;
					Log.d("Touch", "mode=NONE" );
					break;



				case (MotionEvent.ACTION_MOVE):

					if (touchMode == DRAG) {

						// Resetting from the snapshot makes the translate absolute from the
						// gesture start. For example, a start at (100,100) and a move to (130,90)
						// shifts by (30,-10).
						baseMatrix2.set(drawMatrix);
						baseMatrix2.postTranslate(arg1.getX() - downPoint.x, arg1.getY() - downPoint.y);

					}else if (touchMode == ZOOM) {

						float newDist = pointerSpacing(arg1);
						Log.d("Touch", "newDist=" + newDist);
						if (newDist > 10f) {
							baseMatrix2.set(drawMatrix);
							// For example, fingers that start 100 px apart and spread to 150 px
							// give a scale of 1.5 about the starting midpoint.
							float scale = newDist / oldDistance;
							baseMatrix2.postScale(scale, scale, midPoint.x, midPoint.y);
						}
						if (lastTouchCoords != null){
							newRotation = pointerRotation(arg1);
							Log.d("Degreeeeeeeeeee", "newRot=" + newRotation);
							float rotation = newRotation - oldRotation;
							// Rotation pivots on the view's centre, not the finger midpoint, and
							// is applied after the scale. For example, 30 minus 10 degrees turns
							// the image by 20. If newDist is 10 or less, the matrix is not reset
							// before this rotation.
							baseMatrix2.postRotate(rotation, imageView.getMeasuredWidth()/2, imageView.getMeasuredHeight()/2);
						}
					}
					break;
				}
				// The matrix is reapplied on every event, including UP. ImageView honours it only
				// with the MATRIX scale type.
				imageView.setImageMatrix(baseMatrix2);
			}
			// Returning true keeps the MOVE and UP events coming, even on the branch that only
			// opens the picker.
			return true;
		}
	}

	
	
	
	
	
	
	
	
	/***********************************************************************************************************
	3RD IMAGE(TOUCH LISTENER)
	************************************************************************************************************/
	
	private class Slot3TouchListener implements View.OnTouchListener {

		
		/**
		 * Slot 3 follows slot 2's steps on matrix3, with inverseMatrix as its snapshot. Here the
		 * flipper is hidden before the null check.
		 */
		@SuppressLint("NewApi") @Override
		public boolean onTouch(View view, MotionEvent arg1) {

			startAutoHideTimer();
			showStickerPanel();
			flipperView.setVisibility(View.GONE);
			selectedImageSlot=3;

			if(bitmap3==null){
				
				showImageDialog(imageView3);
				
			}else{
				
				displayView(mainFlipper);

				ImageView imageView = (ImageView) view;
				logTouchEvent(arg1);

				switch (arg1.getAction() & MotionEvent.ACTION_MASK) {

				case (MotionEvent.ACTION_DOWN) :
					inverseMatrix.set(matrix3);
					downPoint.set(arg1.getX(), arg1.getY());
					Log.d("Touch", "mode=DRAG" );
					touchMode = DRAG;
					lastTouchCoords = null;
					break;


				case (MotionEvent.ACTION_POINTER_DOWN) :
					oldDistance = pointerSpacing(arg1);
					Log.d("Touch", "oldDist=" + oldDistance);
					if (oldDistance > 10f) {
						inverseMatrix.set(matrix3);
						pointerMidpoint(midPoint, arg1);
						touchMode = ZOOM;
						Log.d("Touch", "mode=ZOOM" );
						lastTouchCoords = new float[4];
						lastTouchCoords[0] = arg1.getX(0);
						lastTouchCoords[1] = arg1.getX(1);
						lastTouchCoords[2] = arg1.getY(0);
						lastTouchCoords[3] = arg1.getY(1);
						oldRotation = pointerRotation(arg1);
					}
					break;


				case (MotionEvent.ACTION_UP) : 
				case (MotionEvent.ACTION_POINTER_UP) : 
					touchMode = 0;
					Log.d("Touch", "mode=NONE" );
					break;



				case (MotionEvent.ACTION_MOVE):

					if (touchMode == DRAG) {

						matrix3.set(inverseMatrix);
						matrix3.postTranslate(arg1.getX() - downPoint.x, arg1.getY() - downPoint.y);

					}else if (touchMode == ZOOM) {

						float newDist = pointerSpacing(arg1);
						Log.d("Touch", "newDist=" + newDist);
						if (newDist > 10f) {
							matrix3.set(inverseMatrix);
							float scale = newDist / oldDistance;
							matrix3.postScale(scale, scale, midPoint.x, midPoint.y);
						}
						if (lastTouchCoords != null){
							newRotation = pointerRotation(arg1);
							Log.d("Degreeeeeeeeeee", "newRot=" + newRotation);
							float rotation = newRotation - oldRotation;
							matrix3.postRotate(rotation, imageView.getMeasuredWidth()/2, imageView.getMeasuredHeight()/2);
						}
					}
					break;
				}
				imageView.setImageMatrix(matrix3);
			}
			return true;
		}
	}
	
	
	
	
	
	
	
	/***********************************************************************************************************
	4TH IMAGE TOUCH LISTENER(ONTOUCHLISTENER)
	************************************************************************************************************/
	
	private class FourthTouchListener implements View.OnTouchListener {
		
		
		/**
		 * Slot 4 follows the same steps on matrix4, with frameMatrix as its snapshot.
		 */
		@SuppressLint("NewApi") @Override
		public boolean onTouch(View view, MotionEvent arg1) {
			
			startAutoHideTimer();
			showStickerPanel();
			selectedImageSlot=4;
			flipperView.setVisibility(View.GONE);

			if(bitmap4==null){
				
				showImageDialog(imageView4);
				
			}else{
				
				displayView(mainFlipper);
				
				ImageView imageView = (ImageView) view;
				logTouchEvent(arg1);

				switch (arg1.getAction() & MotionEvent.ACTION_MASK) {

				case (MotionEvent.ACTION_DOWN) :
					frameMatrix.set(matrix4);
					downPoint.set(arg1.getX(), arg1.getY());
					Log.d("Touch", "mode=DRAG" );
					touchMode = DRAG;
					lastTouchCoords = null;
					break;


				case (MotionEvent.ACTION_POINTER_DOWN) :
					oldDistance = pointerSpacing(arg1);
					Log.d("Touch", "oldDist=" + oldDistance);
					if (oldDistance > 10f) {
						frameMatrix.set(matrix4);
						pointerMidpoint(midPoint, arg1);
						touchMode = ZOOM;
						Log.d("Touch", "mode=ZOOM" );
						lastTouchCoords = new float[4];
						lastTouchCoords[0] = arg1.getX(0);
						lastTouchCoords[1] = arg1.getX(1);
						lastTouchCoords[2] = arg1.getY(0);
						lastTouchCoords[3] = arg1.getY(1);
						oldRotation = pointerRotation(arg1);
					}
					break;


				case (MotionEvent.ACTION_UP) : 
				case (MotionEvent.ACTION_POINTER_UP) : 
					touchMode = 0;
					Log.d("Touch", "mode=NONE" );
					break;



				case (MotionEvent.ACTION_MOVE):

					if (touchMode == DRAG) {

						matrix4.set(frameMatrix);
						matrix4.postTranslate(arg1.getX() - downPoint.x, arg1.getY() - downPoint.y);

					}else if (touchMode == ZOOM) {

						float newDist = pointerSpacing(arg1);
						Log.d("Touch", "newDist=" + newDist);
						if (newDist > 10f) {
							matrix4.set(frameMatrix);
							float scale = newDist / oldDistance;
							matrix4.postScale(scale, scale, midPoint.x, midPoint.y);
						}
						if (lastTouchCoords != null){
							newRotation = pointerRotation(arg1);
							Log.d("Degreeeeeeeeeee", "newRot=" + newRotation);
							float rotation = newRotation - oldRotation;
							matrix4.postRotate(rotation, imageView.getMeasuredWidth()/2, imageView.getMeasuredHeight()/2);
						}
					}
					break;
				}
				imageView.setImageMatrix(matrix4);
			}
			return true;
		}
	}
	
	
	
	
	/***********************************************************************************************************
	5TH IMAGE(ONTOUCHLISTENER)
	************************************************************************************************************/
	
	private class FifthTouchListener implements View.OnTouchListener {

		/**
		 * Slot 5 follows the same steps on matrix5, with savedMatrix5 as its snapshot.
		 */
		@SuppressLint("NewApi") @Override
		public boolean onTouch(View view, MotionEvent arg1) {

			startAutoHideTimer();
			showStickerPanel();
			flipperView.setVisibility(View.GONE);
			selectedImageSlot=5;

			if(bitmap5==null){
				
				showImageDialog(imageView5);
				
			}else{
				
				displayView(mainFlipper);

				ImageView imageView = (ImageView) view;
				logTouchEvent(arg1);

				switch (arg1.getAction() & MotionEvent.ACTION_MASK) {

				case (MotionEvent.ACTION_DOWN) :
					savedMatrix5.set(matrix5);
					downPoint.set(arg1.getX(), arg1.getY());
					Log.d("Touch", "mode=DRAG" );
					touchMode = DRAG;
					lastTouchCoords = null;
					break;


				case (MotionEvent.ACTION_POINTER_DOWN) :
					oldDistance = pointerSpacing(arg1);
					Log.d("Touch", "oldDist=" + oldDistance);
					if (oldDistance > 10f) {
						savedMatrix5.set(matrix5);
						pointerMidpoint(midPoint, arg1);
						touchMode = ZOOM;
						Log.d("Touch", "mode=ZOOM" );
						lastTouchCoords = new float[4];
						lastTouchCoords[0] = arg1.getX(0);
						lastTouchCoords[1] = arg1.getX(1);
						lastTouchCoords[2] = arg1.getY(0);
						lastTouchCoords[3] = arg1.getY(1);
						oldRotation = pointerRotation(arg1);
					}
					break;


				case (MotionEvent.ACTION_UP) : 
				case (MotionEvent.ACTION_POINTER_UP) : 
					touchMode = 0;
					Log.d("Touch", "mode=NONE" );
					break;



				case (MotionEvent.ACTION_MOVE):

					if (touchMode == DRAG) {

						matrix5.set(savedMatrix5);
						matrix5.postTranslate(arg1.getX() - downPoint.x, arg1.getY() - downPoint.y);

					}else if (touchMode == ZOOM) {

						float newDist = pointerSpacing(arg1);
						Log.d("Touch", "newDist=" + newDist);
						if (newDist > 10f) {
							matrix5.set(savedMatrix5);
							float scale = newDist / oldDistance;
							matrix5.postScale(scale, scale, midPoint.x, midPoint.y);
						}
						if (lastTouchCoords != null){
							newRotation = pointerRotation(arg1);
							Log.d("Degreeeeeeeeeee", "newRot=" + newRotation);
							float rotation = newRotation - oldRotation;
							matrix5.postRotate(rotation, imageView.getMeasuredWidth()/2, imageView.getMeasuredHeight()/2);
						}
					}
					break;
				}
				imageView.setImageMatrix(matrix5);
			}
			return true;
		}
	}
	
	
	
	/***********************************************************************************************************
	6TH IMAGE (ONTOUCHLISTENER)
	************************************************************************************************************/
	
	
	private class SixthTouchListener implements View.OnTouchListener {

		/**
		 * Slot 6 follows the same steps on baseMatrix, with flipMatrix as its snapshot.
		 */
		@SuppressLint("NewApi") @Override
		public boolean onTouch(View view, MotionEvent arg1) {

			startAutoHideTimer();
			selectedImageSlot=6;
			showStickerPanel();
			flipperView.setVisibility(View.GONE);

			if(bitmap6==null){
				
				showImageDialog(imageView6);
				
			}else{
				
				displayView(mainFlipper);

				ImageView imageView = (ImageView) view;
				logTouchEvent(arg1);

				switch (arg1.getAction() & MotionEvent.ACTION_MASK) {

				case (MotionEvent.ACTION_DOWN) :
					flipMatrix.set(baseMatrix);
					downPoint.set(arg1.getX(), arg1.getY());
					Log.d("Touch", "mode=DRAG" );
					touchMode = DRAG;
					lastTouchCoords = null;
					break;


				case (MotionEvent.ACTION_POINTER_DOWN) :
					oldDistance = pointerSpacing(arg1);
					Log.d("Touch", "oldDist=" + oldDistance);
					if (oldDistance > 10f) {
						flipMatrix.set(baseMatrix);
						pointerMidpoint(midPoint, arg1);
						touchMode = ZOOM;
						Log.d("Touch", "mode=ZOOM" );
						lastTouchCoords = new float[4];
						lastTouchCoords[0] = arg1.getX(0);
						lastTouchCoords[1] = arg1.getX(1);
						lastTouchCoords[2] = arg1.getY(0);
						lastTouchCoords[3] = arg1.getY(1);
						oldRotation = pointerRotation(arg1);
					}
					break;


				case (MotionEvent.ACTION_UP) : 
				case (MotionEvent.ACTION_POINTER_UP) : 
					touchMode = 0;
					Log.d("Touch", "mode=NONE" );
					break;



				case (MotionEvent.ACTION_MOVE):

					if (touchMode == DRAG) {

						baseMatrix.set(flipMatrix);
						baseMatrix.postTranslate(arg1.getX() - downPoint.x, arg1.getY() - downPoint.y);

					}else if (touchMode == ZOOM) {

						float newDist = pointerSpacing(arg1);
						Log.d("Touch", "newDist=" + newDist);
						if (newDist > 10f) {
							baseMatrix.set(flipMatrix);
							float scale = newDist / oldDistance;
							baseMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
						}
						if (lastTouchCoords != null){
							newRotation = pointerRotation(arg1);
							Log.d("Degreeeeeeeeeee", "newRot=" + newRotation);
							float rotation = newRotation - oldRotation;
							baseMatrix.postRotate(rotation, imageView.getMeasuredWidth()/2, imageView.getMeasuredHeight()/2);
						}
					}
					break;
				}
				imageView.setImageMatrix(baseMatrix);
			}
			return true;
		}
	}
	
	
	
	/***********************************************************************************************************
	Declaration for Photo View	
	************************************************************************************************************/


	// Touch modes
	static final int DRAG = 1;  // This is the move or drag touch mode.
	static final int ZOOM = 2; // This is the two-finger zoom and rotate mode.
	/**
	 * 0 means no gesture. MOVE events in this mode change nothing.
	 */
	int touchMode = 0;


	PointF downPoint = new PointF(); // Finger position when the drag starts.
	PointF midPoint = new PointF(); // Middle point between two fingers while zooming.

	/**
	 * The starting value is never divided by, because ZOOM is entered only after this is set above
	 * 10.
	 */
	float oldDistance = 1f; // Distance between two fingers when the zoom starts.
	float[] lastTouchCoords = null; // Finger coordinates when the zoom starts; null while dragging.

	// Rotation angles
	float oldRotation = 0;
	float newRotation = 0;

	// Image matrices of slots 2 to 6
	Matrix baseMatrix2 = new Matrix();
	Matrix matrix3 = new Matrix();
	Matrix matrix4 = new Matrix();
	Matrix matrix5 = new Matrix();
	/**
	 * Despite its name, this is slot 6's matrix. Slot 2 uses baseMatrix2.
	 */
	Matrix baseMatrix = new Matrix();
	// Matrices saved at the start of a gesture, one per slot
	Matrix drawMatrix = new Matrix();
	/**
	 * This is a plain copy of matrix3 taken at gesture start, and nothing inverts it.
	 */
	Matrix inverseMatrix = new Matrix();
	/**
	 * This is slot 4's snapshot.
	 */
	Matrix frameMatrix = new Matrix();
	Matrix savedMatrix5 = new Matrix(); 
	/**
	 * This is slot 6's snapshot of baseMatrix.
	 */
	Matrix flipMatrix = new Matrix();



	
	
}
