package com.am.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.am.CustomViewBitmap.PhotoSortrView;
import com.am.dialog.ImageSourceDialog;
import com.am.piece.ColorTouchListener;
import com.am.piece.FontTouchListener;
import com.am.piece.FramePieceOne;
import com.am.piece.FramePieceTwo;
import com.am.piece.PieceHitTester;
import com.am.piece.TouchPoint;
import com.pririvia.loader.PhotoLoader;
import com.pririvia.photoartstudio.R;
import com.pririvia.photoload.BaseActivity;

/**
 * Host screen for the photo frame collage: three or four shaped pieces, each holding a picture,
 * with a sticker layer on top.
 */
@SuppressLint("NewApi")
public class MainPhotoArtActivity extends BaseActivity implements PhotoLoader.PhotoListener {
	private int frameIndex;
	private FrameLayout frameHolder = null;
	private ViewFlipper chooseFramePanel;
	private LinearLayout bottomBar;
	RelativeLayout.LayoutParams frameParams;
	static Context appContext;
	private int frameSize;
	private FrameLayout mainFrame = null;
	private FrameLayout canvasLayout = null;
	FrameLayout stickerContainer;
	/**
	 * Number of pieces in the current frame (3 or 4). It is static, so it holds the value from the
	 * last rebuild.
	 */
	public static int pieceCount = 0;
	private ViewFlipper flipperView = null;
	public static PhotoSortrView photoSortView ;						
	private Bitmap bitmap1 = null;
	private Bitmap bitmap2 = null;
	private Bitmap bitmap3 = null;
	private Bitmap bitmap4 = null;
	/**
	 * Piece that receives the next chosen picture, numbered 1 to 4.
	 */
	private int selectedSlot = 1;
	private ImageView imageView1 = null;
	private ImageView imageView2 = null;
	private ImageView imageView3 = null;
	private ImageView imageView4 = null;
	private ImageView frameImage2 = null;
	private TouchPoint touchpoint1, touchpoint2, touchpoint3, touchpoint4, touchpoint1_second, touchpoint2_second,
			touchpoint3_second, touchpoint4_second, touchpoint1_third, touchpoint2_third, touchpoint3_third, 
			touchpoint4_third, touchpoint1_forth, touchpoint2_forth, 
			touchpoint3_forth, touchpoint4_forth, fiveup, fiveup_second, fiveup_third,
			fiveup_forth, sixup, sixup_second, sixup_third,
			sixup_forth, fiveandsix;
	private RelativeLayout.LayoutParams frameLayoutParams = null;
	// Matrix
	Matrix matrix = new Matrix();
	Matrix matrix2 = new Matrix();
	Matrix matrix3 = new Matrix();
	Matrix matrix4 = new Matrix();

	//Bitmap
	Bitmap sourceBitmap;
	Bitmap bitmapF;

	private FramePieceOne touchListener1;
	private FramePieceTwo touchListener2;
	private ColorTouchListener touchListener3;
	private FontTouchListener touchListener4;
	float newRotation = 0;
	Matrix matrix5=new Matrix();
	public static Bitmap resultBitmap;
	
	ImageSourceDialog helper;

	/**
	 * Rebuilds the collage for the current frameIndex. It clears frameHolder, creates fresh image
	 * views, matrices and touch points, lays out the frame's pieces, then adds a touch layer that
	 * finds the piece under a finger. frameIndex must be 13 to 20, because the code after the
	 * switch uses touchListener1 to touchListener3 without a null check.
	 */
	public void buildFrameLayout() {
		frameHolder.removeAllViews();
		if (Build.VERSION.SDK_INT >= 14) {
			bottomBar.setVisibility(View.VISIBLE);
			// On API 14 and above the canvas gets a 50dp top margin. For example, 50dp on a
			// density-2.0 screen is 100px.
			canvasLayout.setLayoutParams(frameLayoutParams);
			float heght = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
			frameLayoutParams.setMargins(0, (int) heght, 0, 0);
		} else {
			canvasLayout.setLayoutParams(frameLayoutParams);
			frameLayoutParams.setMargins(0, 0, 0, 0);
			bottomBar.setVisibility(View.VISIBLE);
			float heights = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
			// Below API 14 the bottom bar is sized frameSize wide and 50dp tall, and pushed down
			// by frameSize so it sits under the square canvas.
			RelativeLayout.LayoutParams layoutparm = new RelativeLayout.LayoutParams(frameSize, (int) heights);
			bottomBar.setLayoutParams(layoutparm);
			layoutparm.setMargins(0, frameSize, 0, 0);
		}
		// frameParams is built once and shared by mainFrame and stickerContainer. Both are
		// therefore the same frameSize square.
		if (frameParams == null)
			frameParams = new RelativeLayout.LayoutParams(frameSize, frameSize);

		mainFrame = new FrameLayout(appContext);
		// stickerContainer is created only once and reused across rebuilds. Its children are not
		// removed here. mainFrame is always new.
		if (stickerContainer == null)
			stickerContainer = new FrameLayout(appContext);
		mainFrame.setLayoutParams(frameParams);
		stickerContainer.setLayoutParams(frameParams);
		// frameImage2 comes from the layout and only gets its background swapped per frame case.
		frameImage2 = (ImageView) findViewById(R.id.imageviewFrame2);
		imageView1 = new ImageView(this);
		// MATRIX scale type places the picture by the view's image matrix instead of fitting it.
		imageView1.setScaleType(ImageView.ScaleType.MATRIX);
		imageView2 = new ImageView(this);
		imageView2.setScaleType(ImageView.ScaleType.MATRIX);
		imageView3 = new ImageView(this);
		imageView3.setScaleType(ImageView.ScaleType.MATRIX);
		imageView4 = new ImageView(this);
		imageView4.setScaleType(ImageView.ScaleType.MATRIX);
		//Matrix
		matrix = new Matrix();
		matrix2 = new Matrix();
		matrix3 = new Matrix();
		matrix4 = new Matrix();
		imageView1.setOnTouchListener(new FirstTouchListener());
		imageView2.setOnTouchListener(new SecondTouchListener());
		imageView3.setOnTouchListener(new Slot3TouchListener());
		try {
			imageView4.setOnTouchListener(new FourthTouchListener());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every point is reset on each rebuild so values from the previous frame cannot survive.
		// The (0,0) state is the unset marker the touch handler relies on.
		touchpoint1 = new TouchPoint(0,0);
		touchpoint1_second = new TouchPoint(0,0);
		touchpoint1_third = new TouchPoint(0,0);
		touchpoint1_forth = new TouchPoint(0,0);
		touchpoint2 = new TouchPoint(0,0);
		touchpoint2_second = new TouchPoint(0,0);
		touchpoint2_third = new TouchPoint(0,0);
		touchpoint2_forth = new TouchPoint(0,0);
		touchpoint3 = new TouchPoint(0,0);
		touchpoint3_second = new TouchPoint(0,0);
		touchpoint3_third = new TouchPoint(0,0);
		touchpoint3_forth = new TouchPoint(0,0);
		touchpoint4 = new TouchPoint(0,0);
		touchpoint4_second = new TouchPoint(0,0);
		touchpoint4_third = new TouchPoint(0,0);
		touchpoint4_forth = new TouchPoint(0,0);
		fiveup = new TouchPoint(0,0);
		fiveup_second = new TouchPoint(0,0);
		fiveup_third = new TouchPoint(0,0);
		fiveup_forth = new TouchPoint(0,0);
		sixup = new TouchPoint(0,0);
		sixup_second = new TouchPoint(0,0);
		sixup_third = new TouchPoint(0,0);
		sixup_forth = new TouchPoint(0,0);
		fiveandsix = new TouchPoint(0,0);
		switch(frameIndex)
		  {
		  case 13:
			  frameImage2.setBackgroundResource(R.drawable.frames13);
			  pieceCount = 4;
			  touchpoint1.set(0,0);
			  // Mixed arithmetic: frameSize*1.9 is a double, but frameSize/2 and (frameSize*3)/5
			  // use integer division. For frameSize 499 that gives 189.62, 249 and 299, not 299.4.
			  touchpoint1_second.set((frameSize*1.9)/5, 0);
			  touchpoint1_third.set(frameSize/2, frameSize/2);
			  touchpoint1_forth.set(0, (frameSize*3)/5);
			  touchListener1 = new FramePieceOne(appContext,frameSize,touchpoint1,touchpoint1_second,touchpoint1_third,touchpoint1_forth);
			  touchpoint2.set((frameSize*1.9)/5, 0);
			  touchpoint2_second.set(frameSize, 0);
			  touchpoint2_third.set(frameSize, (frameSize*2)/5);
			  touchpoint2_forth.set(frameSize/2, frameSize/2);
			  touchListener2 = new FramePieceTwo(appContext,frameSize,touchpoint2,touchpoint2_second,touchpoint2_third,touchpoint2_forth);
			  touchpoint3.set(frameSize, (frameSize*2)/5);
			  touchpoint3_second.set(frameSize, frameSize);
			  touchpoint3_third.set((frameSize*4)/6, frameSize);
			  touchpoint3_forth.set(frameSize/2, frameSize/2);
			  touchListener3 = new ColorTouchListener(appContext,frameSize,touchpoint3,touchpoint3_second,touchpoint3_third,touchpoint3_forth);
			  touchpoint4.set(frameSize/2, frameSize/2);
			  touchpoint4_second.set((frameSize*4)/6, frameSize);
			  touchpoint4_third.set(0, frameSize);
			  touchpoint4_forth.set(0, (frameSize*3)/5);
			  touchListener4 = new FontTouchListener(appContext,frameSize,touchpoint4,touchpoint4_second,touchpoint4_third,touchpoint4_forth);
			  	break;
		  case 14: pieceCount = 4;
		  			  frameImage2.setBackgroundResource(R.drawable.frames14);
					  touchpoint1.set(1,1);
					  // With frameSize 500 this corner is 312.5, and touchpoint1_forth below is
					  // about 210.08. Corners on the top and left edges use 1 instead of 0.
					  touchpoint1_second.set(frameSize/1.6, 1);
					  touchpoint1_third.set(frameSize/1.51, frameSize/2);
					  touchpoint1_forth.set(1, frameSize/2.38);			  
					  touchListener1 = new FramePieceOne(appContext,frameSize,touchpoint1,touchpoint1_second,touchpoint1_third,touchpoint1_forth);
					  touchpoint2.set(frameSize/1.6, 1);
					  touchpoint2_second.set(frameSize, 1);
					  touchpoint2_third.set(frameSize, frameSize/1.85);
					  touchpoint2_forth.set(frameSize/1.51, frameSize/2);
					  touchListener2 = new FramePieceTwo(appContext,frameSize,touchpoint2,touchpoint2_second,touchpoint2_third,touchpoint2_forth);
					  touchpoint3.set(frameSize/2.5, frameSize/2.05);
					  touchpoint3_second.set(frameSize, frameSize/1.85);
					  touchpoint3_third.set(frameSize, frameSize);
					  touchpoint3_forth.set(frameSize/3.3, frameSize);
					  touchListener3 = new ColorTouchListener(appContext,frameSize,touchpoint3,touchpoint3_second,touchpoint3_third,touchpoint3_forth);
					  touchpoint4.set(1, frameSize/2.38);
					  touchpoint4_second.set(frameSize/2.5, frameSize/2.05);
					  touchpoint4_third.set(frameSize/3.3, frameSize);
					  touchpoint4_forth.set(1, frameSize);
					  touchListener4 = new FontTouchListener(appContext,frameSize,touchpoint4,touchpoint4_second,touchpoint4_third,touchpoint4_forth);
			  		break;
		  case 15: pieceCount = 3;
		  			  frameImage2.setBackgroundResource(R.drawable.frames15);
					  touchpoint1.set(0, 0);
					  touchpoint1_second.set((frameSize*1.2)/4, 0);
					  touchpoint1_third.set((frameSize*3)/7, frameSize);
					  touchpoint1_forth.set(0, frameSize);			  
					  touchListener1 = new FramePieceOne(appContext,frameSize,touchpoint1,touchpoint1_second,touchpoint1_third,touchpoint1_forth);
					  touchpoint2.set((frameSize*1.2)/4, 0);
					  touchpoint2_second.set(frameSize, 0);
					  touchpoint2_third.set(frameSize, (frameSize*2.1)/5);
					  touchpoint2_forth.set((frameSize*1.1)/3, (frameSize*2.7)/5);
					  touchListener2 = new FramePieceTwo(appContext,frameSize,touchpoint2,touchpoint2_second,touchpoint2_third,touchpoint2_forth);
					  touchpoint3.set((frameSize*1.1)/3, (frameSize*2.7)/5);
					  touchpoint3_second.set(frameSize, (frameSize*2.1)/5);
					  touchpoint3_third.set(frameSize, frameSize);
					  touchpoint3_forth.set((frameSize*2.2)/5, frameSize);
					  touchListener3 = new ColorTouchListener(appContext,frameSize,touchpoint3,touchpoint3_second,touchpoint3_third,touchpoint3_forth);
			  		break;
		  case 16:  pieceCount = 4;
		  			  frameImage2.setBackgroundResource(R.drawable.frame16);
					  touchpoint1.set(1,1);
					  touchpoint1_second.set(frameSize/2, 1);
					  touchpoint1_third.set(frameSize/1.66, frameSize/4);
					  touchpoint1_forth.set(frameSize/2, frameSize/2);
					  fiveup.set(frameSize/4, frameSize/2.7);
					  sixup.set(1, frameSize/2);
					  // Case 16 passes six points per piece, so every piece is hit-tested as a
					  // hexagon.
					  touchListener1 = new FramePieceOne(appContext,frameSize,touchpoint1,touchpoint1_second,touchpoint1_third,touchpoint1_forth,fiveup,sixup);
					  touchpoint2.set(frameSize/2, 1);
					  touchpoint2_second.set(frameSize, 1);
					  touchpoint2_third.set(frameSize, frameSize/2);
					  touchpoint2_forth.set(frameSize/1.28, frameSize/1.61);
					  fiveup_second.set(frameSize/2, frameSize/2);
					  sixup_second.set(frameSize/1.66, frameSize/4);
					  touchListener2 = new FramePieceTwo(appContext,frameSize,touchpoint2,touchpoint2_second,touchpoint2_third,touchpoint2_forth,fiveup_second,sixup_second);
					  touchpoint3.set(frameSize/2, frameSize/2);
					  touchpoint3_second.set(frameSize/1.28, frameSize/1.61);
					  touchpoint3_third.set(frameSize, frameSize/2);
					  touchpoint3_forth.set(frameSize, frameSize);
			  		  fiveup_third.set(frameSize/2, frameSize);
					  sixup_third.set(frameSize/2.6, frameSize/1.4);
					  touchListener3 = new ColorTouchListener(appContext,frameSize,touchpoint3,touchpoint3_second,touchpoint3_third,touchpoint3_forth,fiveup_third,sixup_third);
					  touchpoint4.set(1, frameSize/2);
					  touchpoint4_second.set(frameSize/4, frameSize/2.7);
					  touchpoint4_third.set(frameSize/2, frameSize/2);
					  touchpoint4_forth.set(frameSize/2.6, frameSize/1.4);
					  fiveup_forth.set(frameSize/2, frameSize);
					  sixup_forth.set(1, frameSize);
					  touchListener4 = new FontTouchListener(appContext,frameSize,touchpoint4,touchpoint4_second,touchpoint4_third,touchpoint4_forth,fiveup_forth,sixup_forth);
			  break;
		  case 17: frameImage2.setBackgroundResource(R.drawable.frame17);
				  	pieceCount = 3;
 				      touchpoint1.set(0, 0);
 				      touchpoint1_second.set(frameSize, 0);
 				      // For frameSize 500 this corner is at y = 255. Piece 2 starts from the same
 				      // point so the two pieces share that edge.
 				      touchpoint1_third.set(2, frameSize*0.5+5);
 				      // Three-point constructor. touchpoint1_forth stays (0,0), so the touch
 				      // handler treats this piece as a triangle.
 				      touchListener1 = new FramePieceOne(appContext,frameSize,touchpoint1,touchpoint1_second,touchpoint1_third);
 				      touchpoint2.set(2, frameSize*0.5+5);
 				      touchpoint2_second.set(frameSize, 0);
 				      touchpoint2_third.set(frameSize, frameSize*0.5);
 				      touchpoint2_forth.set(1, frameSize-3);
 				      touchListener2 = new FramePieceTwo(appContext,frameSize,touchpoint2,touchpoint2_second,touchpoint2_third,touchpoint2_forth);
 				      
 				      touchpoint3.set(0, frameSize-2);
 				      touchpoint3_second.set(frameSize, frameSize*0.5);
 				      touchpoint3_third.set(frameSize, frameSize);
 				      touchListener3 = new ColorTouchListener(appContext,frameSize,touchpoint3,touchpoint3_second,touchpoint3_third);
	        break;
		  case 18: frameImage2.setBackgroundResource(R.drawable.frame18);
		  			pieceCount = 4;
		  			touchpoint1.set(1,1);
					  touchpoint1_second.set((frameSize)/2.5, 1);
					  touchpoint1_third.set((frameSize)/2.17, (frameSize)/2.5);
					  touchpoint1_forth.set(1, (frameSize)/2);
					  touchListener1 = new FramePieceOne(appContext,frameSize,touchpoint1,touchpoint1_second,touchpoint1_third,touchpoint1_forth);
					  touchpoint2.set((frameSize)/2.5, 1);
					  touchpoint2_second.set(frameSize, 1);
					  touchpoint2_third.set(frameSize, (frameSize)/2);
					  touchpoint2_forth.set((frameSize)/1.92, (frameSize)/1.66);
					  touchListener2 = new FramePieceTwo(appContext,frameSize,touchpoint2,touchpoint2_second,touchpoint2_third,touchpoint2_forth);
					  touchpoint3.set((frameSize)/1.9, (frameSize)/1.72);
					  touchpoint3_second.set(frameSize, (frameSize)/2);
					  touchpoint3_third.set(frameSize, frameSize);
					  touchpoint3_forth.set((frameSize)/1.6, frameSize);
					  touchListener3 = new ColorTouchListener(appContext,frameSize,touchpoint3,touchpoint3_second,touchpoint3_third,touchpoint3_forth);
					  touchpoint4.set(1, (frameSize)/2);
					  touchpoint4_second.set((frameSize)/2.17, (frameSize)/2.5);
					  touchpoint4_third.set((frameSize)/1.6, frameSize);
					  touchpoint4_forth.set(0, frameSize);
					  touchListener4 = new FontTouchListener(appContext,frameSize,touchpoint4,touchpoint4_second,touchpoint4_third,touchpoint4_forth);
		  break;
		  case 19: pieceCount = 3;
		  			frameImage2.setBackgroundResource(R.drawable.frame181);
		  			 touchpoint1.set(1,1);
		  			touchpoint1_second.set(frameSize, 8);
		  			touchpoint1_third.set(10!=0?10:256, frameSize);
		  			touchListener1 = new FramePieceOne(appContext,frameSize,touchpoint1,touchpoint1_second,touchpoint1_third);	
		  			touchpoint2.set(frameSize, 8);
		  			touchpoint2_third.set(frameSize/2-5, frameSize/2+14);
			  		touchpoint2_second.set(frameSize-9, frameSize);
			  		touchListener2 = new FramePieceTwo(appContext,frameSize,touchpoint2,touchpoint2_second,touchpoint2_third);
			  		  
			  		touchpoint3.set(frameSize/2-5, frameSize/2+14);
			  		touchpoint3_second.set(frameSize-10, frameSize);
			  		touchpoint3_third.set(10, frameSize);
		  		    touchListener3 = new ColorTouchListener(appContext,frameSize,touchpoint3,touchpoint3_second,touchpoint3_third);
		  break;
		  case 20: pieceCount = 4;
		  			frameImage2.setBackgroundResource(R.drawable.frame182);
		  			touchpoint1.set(1, 1);
		  		  touchpoint1_second.set((frameSize)/2.38, 1);
		  		  touchpoint1_third.set((frameSize)/1.66, (frameSize)/3.03);
				  touchpoint1_forth.set((frameSize)/2.63, (frameSize)/1.51);
				  fiveup.set(1, frameSize/1.51);
				  // Only pieces 1 and 3 get a fifth point here, so they are tested as pentagons
				  // and pieces 2 and 4 as quads.
				  touchListener1 = new FramePieceOne(appContext,frameSize,touchpoint1,touchpoint1_second,touchpoint1_third,touchpoint1_forth,fiveup);
				  touchpoint2.set((frameSize)/2.38, 1);
				  touchpoint2_second.set(frameSize, 1);
				  touchpoint2_third.set(frameSize, (frameSize)/3.03);
				  touchpoint2_forth.set((frameSize)/1.66, (frameSize)/3.03);
				  touchListener2 = new FramePieceTwo(appContext,frameSize,touchpoint2,touchpoint2_second,touchpoint2_third,touchpoint2_forth);
				  touchpoint3.set((frameSize)/1.66, (frameSize)/3.03);
				  touchpoint3_second.set(frameSize, (frameSize)/3.03);
				  touchpoint3_third.set(frameSize, frameSize);
				  touchpoint3_forth.set((frameSize)/1.66, frameSize);
				  fiveup_third.set((frameSize)/2.63, (frameSize)/1.51);
				  touchListener3 = new ColorTouchListener(appContext,frameSize,touchpoint3,touchpoint3_second,touchpoint3_third,touchpoint3_forth,fiveup_third);
				  touchpoint4.set(1, frameSize/1.51);
				  touchpoint4_second.set((frameSize)/2.63, (frameSize)/1.51);
				  touchpoint4_third.set((frameSize)/1.67, frameSize);
				  touchpoint4_forth.set(1, frameSize);
				  touchListener4 = new FontTouchListener(appContext,frameSize,touchpoint4,touchpoint4_second,touchpoint4_third,touchpoint4_forth);
		  break;
		  }
		
		try {
			// Software layers for the pieces on API levels above 11. setLayerType does not exist
			// before API 11. Any exception here is ignored so the rebuild continues.
			if (Build.VERSION.SDK_INT > 11) {
			    touchListener1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			    touchListener2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			    touchListener3.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			    // Three-piece layouts do not build touchListener4 in this call, hence the guard.
			    if(pieceCount==4)
			    	touchListener4.setLayerType(View.LAYER_TYPE_SOFTWARE, null);			    
			}
		} catch (Exception e) {
		}
		
        // A ViewGroup skips its own onDraw by default. Clearing the flag lets each piece draw
        // itself.
        touchListener1.setWillNotDraw(false);
        touchListener2.setWillNotDraw(false);
        touchListener3.setWillNotDraw(false);
  		touchListener1.addView(imageView1);
  		touchListener2.addView(imageView2);
  		touchListener3.addView(imageView3);
		mainFrame.addView(touchListener1);
		mainFrame.addView(touchListener2);
		mainFrame.addView(touchListener3);
  		// The fourth piece is attached only for four-piece layouts.
  		if(pieceCount==4){
  			touchListener4.setWillNotDraw(false);
  			touchListener4.addView(imageView4);
  			mainFrame.addView(touchListener4);
  		}
  		// The add order makes stickerContainer the top child. It receives touches before the
  		// pieces in mainFrame.
  		frameHolder.addView(mainFrame);
  		frameHolder.addView(stickerContainer);
  		// Finds the frame piece under the touch and asks for a picture when that piece is still empty
  		stickerContainer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// fiveandsix is reused as the holder for the current touch position.
				fiveandsix.set(event.getX(), event.getY());
				// Previews are hidden on every touch that reaches this layer, before any hit test.
				disablePreviews();
				try {
					// The vertex count of piece 1 comes from sentinels. Each TouchPoint was reset
					// to (0,0) above, so a layout that never sets sixup or fiveup leaves them at
					// the origin. Order matters: hexagon if sixup is set, else pentagon if fiveup
					// is set, else triangle if the fourth corner is still (0,0), else quad.
					if((sixup.getX()!=0.0)&&(sixup.getY()!=0.0)){
						// An extra point counts as set only when both coordinates are non-zero.
						// That is why case 16 puts sixup at x = 1 on the left edge rather than 0.
						if(PieceHitTester.containsHexagon(touchpoint1, touchpoint1_second, touchpoint1_third, touchpoint1_forth
								,fiveup,sixup
								,fiveandsix)){
							// The touched piece's image view is bound whether or not it already
							// has a picture. The image source panel opens only while its bitmap is
							// still null.
							bindImageView(imageView1);
							if(bitmap1==null){
								// selectedSlot (1 to 4) records which piece the next loaded
								// picture belongs to.
								selectedSlot=1;
								showStickerPanel();
							}
						}
					}else if((fiveup.getX()!=0.0)&&(fiveup.getY()!=0.0)){
						if(PieceHitTester.containsPentagon(touchpoint1, touchpoint1_second, touchpoint1_third, touchpoint1_forth
								,fiveup
								,fiveandsix)){
							bindImageView(imageView1);
							if(bitmap1==null){
								selectedSlot=1;
								showStickerPanel();
							}
						}
					}else if((touchpoint1_forth.getX()==0.0)&&(touchpoint1_forth.getY()==0.0)){
						if(PieceHitTester.containsTriangle(touchpoint1, touchpoint1_second, touchpoint1_third,
								fiveandsix)){
							bindImageView(imageView1);
							if(bitmap1==null){
								selectedSlot=1;
								showStickerPanel();
							}
						}
					}else if(PieceHitTester.containsQuad(touchpoint1, touchpoint1_second, touchpoint1_third, touchpoint1_forth, fiveandsix)){
						bindImageView(imageView1);
						if(bitmap1==null){
							selectedSlot=1;
							showStickerPanel();
						}
					}
					// Piece 2 is tested even if piece 1 already matched. There is no early exit,
					// so a touch on a shared edge can bind more than one image view, and the last
					// match wins selectedSlot.
					if((sixup_second.getX()!=0.0)&&(sixup_second.getY()!=0.0)){
						if(PieceHitTester.containsHexagon(touchpoint2, touchpoint2_second, touchpoint2_third, touchpoint2_forth
								,fiveup_second,sixup_second
								,fiveandsix)){
							bindImageView(imageView2);
							if(bitmap2==null){
								selectedSlot=2;
								showStickerPanel();
								showImageDialog(imageView2);
							}
						}
					}else if((fiveup_second.getX()!=0.0)&&(fiveup_second.getY()!=0.0)){
						if(PieceHitTester.containsPentagon(touchpoint2, touchpoint2_second, touchpoint2_third, touchpoint2_forth
								,fiveup_second
								,fiveandsix)){
							bindImageView(imageView2);
							if(bitmap2==null){
								selectedSlot=2;
								showStickerPanel();
								showImageDialog(imageView2);
							}
						}
					}else if((touchpoint2_forth.getX()==0.0)&&(touchpoint2_forth.getY()==0.0)){
						if(PieceHitTester.containsTriangle(touchpoint2, touchpoint2_second, touchpoint2_third,
								fiveandsix)){
							bindImageView(imageView2);
							if(bitmap2==null){
								selectedSlot=2;
								showStickerPanel();
								showImageDialog(imageView2);
							}
						}
					}else if(PieceHitTester.containsQuad(touchpoint2, touchpoint2_second, touchpoint2_third, touchpoint2_forth, fiveandsix)){
						bindImageView(imageView2);
						if(bitmap2==null){
							selectedSlot=2;
							showStickerPanel();
							showImageDialog(imageView2);
						}
					}
					if((sixup_third.getX()!=0.0)&&(sixup_third.getY()!=0.0)){
						if(PieceHitTester.containsHexagon(touchpoint3, touchpoint3_second, touchpoint3_third, touchpoint3_forth
								,fiveup_third,sixup_third
								,fiveandsix)){
							bindImageView(imageView3);
							if(bitmap3==null){
								selectedSlot=3;
								showStickerPanel();
							}
						}
					}else if((fiveup_third.getX()!=0.0)&&(fiveup_third.getY()!=0.0)){
						if(PieceHitTester.containsPentagon(touchpoint3, touchpoint3_second, touchpoint3_third, touchpoint3_forth
								,fiveup_third
								,fiveandsix)){
							bindImageView(imageView3);
							if(bitmap3==null){
								selectedSlot=3;
								showStickerPanel();
							}
						}
					}else if((touchpoint3_forth.getX()==0.0)&&(touchpoint3_forth.getY()==0.0)){
						if(PieceHitTester.containsTriangle(touchpoint3, touchpoint3_second, touchpoint3_third,
								fiveandsix)){
							bindImageView(imageView3);
							if(bitmap3==null){
								selectedSlot=3;
								showStickerPanel();
							}
						}
					}else if(PieceHitTester.containsQuad(touchpoint3, touchpoint3_second, touchpoint3_third, touchpoint3_forth, fiveandsix)){
						bindImageView(imageView3);
						if(bitmap3==null){
							selectedSlot=3;
							showStickerPanel();
						}
					}
					if((sixup_forth.getX()!=0.0)&&(sixup_forth.getY()!=0.0)){
						if(PieceHitTester.containsHexagon(touchpoint4, touchpoint4_second, touchpoint4_third, touchpoint4_forth
								,fiveup_forth,sixup_forth
								,fiveandsix)){
							bindImageView(imageView4);
							if(bitmap4==null){
								selectedSlot=4;
								showStickerPanel();
							}
						}
					}else if((fiveup_forth.getX()!=0.0)&&(fiveup_forth.getY()!=0.0)){
						if(PieceHitTester.containsPentagon(touchpoint4, touchpoint4_second, touchpoint4_third, touchpoint4_forth
								,fiveup_forth
								,fiveandsix)){
							bindImageView(imageView4);
							if(bitmap4==null){
								selectedSlot=4;
								showStickerPanel();
							}
						}
					}else if(pieceCount==4){
						if((touchpoint4_forth.getX()==0.0)&&(touchpoint4_forth.getY()==0.0)){
							if(PieceHitTester.containsTriangle(touchpoint4, touchpoint4_second, touchpoint4_third,
									fiveandsix)){
								bindImageView(imageView4);
								if(bitmap4==null){
									selectedSlot=4;
									showStickerPanel();
								}
							}
						}else if(PieceHitTester.containsQuad(touchpoint4, touchpoint4_second, touchpoint4_third, touchpoint4_forth, fiveandsix)){
							bindImageView(imageView4);
							if(bitmap4==null){
								selectedSlot=4;
								showStickerPanel();
							}
						}
					}
				} catch (Exception e) {
				}
  				// Returning false leaves the event unconsumed so it can still reach the pieces in
  				// mainFrame underneath.
  				return false;
			}
		});	
		// The frame chooser fades out once the new frame is built.
		animateFlipper(chooseFramePanel, R.anim.fade_out);
	}
}
