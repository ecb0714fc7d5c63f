package com.am.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.am.CustomViewBitmap.PhotoSortrView;
import com.am.filter.FilterAdapter;
import com.am.folder.FolderAdapter;
import com.am.folder.PhotoItem;
import com.am.frame.ColorTouchListener;
import com.am.frame.FontTouchListener;
import com.am.frame.FramePieceOne;
import com.am.frame.FramePieceTwo;
import com.am.listviewhorizontal.HorizontalListView;
import com.am.until.BitmapUtils;
import com.pririvia.loader.PhotoLoader;
import com.pririvia.photoartstudio.R;
import com.pririvia.photoload.BaseActivity;
import com.nineoldandroids.animation.ObjectAnimator;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@SuppressLint("NewApi")
public class MainPhotoArtActivity extends BaseActivity implements PhotoLoader.PhotoListener{
	public static PhotoSortrView photoSortView;
	public static Bitmap sharedBitmap;
	public static ImageButton trashButton=null;
	public static int pieceCount = 0;
	public static int frameIndex = 0;
	private LayoutInflater layoutInflater = null;
	private FilterAdapter filterAdapter = null;

	
	static Context appContext;
	
	File cameraFile = null;
	String fileName;
	Bitmap currentBitmap;
	Bitmap bitmapF, decodedBitmap, sourceBitmap, thumbnailBitmap;
	private Bitmap cachedBitmap = null;
	private Bitmap stickerBitmap = null;
	
	private ViewFlipper chooseFramePanel;
	int gridColumns;
	private FrameLayout mainFrame= null;
	private ViewFlipper mainFlipper= null;
	private ViewFlipper flipperView= null;
	private ViewFlipper addTextFlipper= null;
	private ViewFlipper colorFlipper= null;
	private ViewFlipper panelGrunge= null;
	private View adPanelView= null;
	private Bitmap bitmap1= null;
	private Bitmap bitmap2= null;
	private Bitmap bitmap3= null;
	private Bitmap bitmap4= null;
	private Bitmap bitmap5= null;
	private Bitmap bitmap6= null;
	private int selectedImageSlot= 1;
	private ImageView imageView1= null;
	private ImageView imageView2= null;
	private ImageView imageView3= null;
	private ImageView imageView4= null;
	private ImageView imageView5= null;
	private ImageView imageView6= null;
	private LinearLayout bottomBar;
	private ImageView frameImage= null;
	private ImageView frameImage2= null;
	FolderAdapter frameAdapter;
	List<PhotoItem> photoItems;
	private FolderImageAdapter gridAdapter;
	private ArrayList<String> folderImagePaths;
	GridView stickerGrid;
	GridView frameGrid;
	private HorizontalListView stickerList= null;
	private EditText addEditText= null;
	private TextView mainTextView= null;
	
	private FramePieceOne colorPicker;
	private FramePieceTwo piece2;
	private ColorTouchListener brushTool;
	private FontTouchListener colorTool;
	Typeface titleTypeface;
	FrameLayout stickerContainer;
	CountDownTimer autoHideTimer;
	private ViewFlipper bottomPanel= null;
	int scrollX;
	int scrollY;
	PointF downPoint= new PointF();
	PointF midPoint= new PointF();
	float oldDistance= 1f;
	float[] lastTouchCoords= null;
	float oldRotation= 0f;
	Matrix currentMatrix= new Matrix();
	Matrix baseMatrix2= new Matrix();
	Matrix matrix3= new Matrix();
	Matrix matrix4= new Matrix();
	Matrix matrix5= new Matrix();
	Matrix baseMatrix= new Matrix();
	Matrix matrixC= new Matrix();
	Matrix drawMatrix= new Matrix();
	Matrix inverseMatrix = new Matrix();
	Matrix frameMatrix = new Matrix();
	Matrix savedMatrix5 = new Matrix();
	private int frameSize;
	private Boolean inBlackMode = false;
	
	private List<Bitmap> bitmapList;
	
	/**
	 * Returns true only when every slot up to pieceCount (1 to 6) holds a bitmap; any other
	 * pieceCount, including 0, yields false.
	 */
	public Boolean allPhotosChosen()
	{
		Boolean IsOk=false;
		try
		{
		switch (pieceCount)
		{
		case 1:
			  if(bitmap1!= null )
			  {
				  IsOk=true;
			  }
			  else
			  {
				  IsOk=false;
			  }
			break;
		case 2:
			  if(bitmap1!= null && bitmap2!= null)
			  {
				  IsOk=true;
			  }
			  else
			  {
				  IsOk=false;
			  }
			break;
		case 3:
			  if(bitmap1!= null && bitmap2!= null && bitmap3!= null)
			  {
				  IsOk=true;
			  }
			  else
			  {
				  IsOk=false;
			  }
			break;
		case 4:
			  if(bitmap4 != null && bitmap1!= null && bitmap2!= null && bitmap3!= null)
			  {
				  IsOk=true;
			  }
			  else
			  {
				  IsOk=false;
			  }
			break;
		case 5:
			  if(bitmap4 != null && bitmap1!= null && bitmap2!= null && bitmap3!= null && bitmap5!= null)
			  {
				  IsOk=true;
			  }
			  else
			  {
				  IsOk=false;
			  }
			break;
		case 6:
			  if(bitmap4 != null && bitmap1!= null && bitmap2!= null && bitmap3!= null && bitmap5!= null && bitmap6!= null)
			  {
				  IsOk=true;
			  }
			  else
			  {
				  IsOk=false;
			  }
			break;

		default:
			break;
		}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			IsOk=false;
		}
		
		return IsOk;
	}
	
	/**
	 * Current time in the PST zone as year-month-day_hour:minute:second, where hh is the 12-hour
	 * clock field.
	 */
	@SuppressLint("SimpleDateFormat") private static final String timeStamp() {
		DateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd_hh:mm:ss");
		dateFormat.setTimeZone(TimeZone.getTimeZone("PST"));
		return dateFormat.format(new Date()); }
	
	/**
	 * Returns s with every occurrence of c removed; for "a-b-c" and '-', j ends at 3 and the
	 * result is "abc". An empty s gives an empty string; a null s throws NullPointerException.
	 */
	public static String removeChar(String s,char c)
	{ 
	  int j=0;

	  StringBuffer buf=new StringBuffer(s.length());
	  // Presetting the length lets setCharAt write at any index below the original length; the
	  // buffer is cut back to the kept count afterwards.
	  buf.setLength(s.length());


	  for(int i=0;i<s.length();i++)
	  {
		if(s.charAt(i)!=c)
		{
			buf.setCharAt(j++,s.charAt(i));
		}
	  }  
	  buf.setLength(j);
	  return buf.toString();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the topmost layer: any open panel first, then the frame chooser ends the
		// activity, otherwise the editor is reset to the chooser. Returning true consumes the key;
		// an exception falls through to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			try {
				if(mainFlipper.getVisibility() == View.VISIBLE||
					flipperView.getVisibility() == View.VISIBLE||
					addTextFlipper.getVisibility() == View.VISIBLE||
					bottomPanel.getVisibility() == View.VISIBLE||
					panelGrunge.getVisibility() == View.VISIBLE)
				{
					if(addTextFlipper.getVisibility() == View.VISIBLE)
						hideAddTextPanel();
					slideOutPanel(mainFlipper, R.anim.slide_out_right);
					slideOutPanel(flipperView, R.anim.slide_out_right);
					slideOutPanel(panelGrunge, R.anim.slide_out_bottom);
					hideStickerPanel();
					// Within the picker, back steps from the image grid to the folder grid, and
					// from the folder grid closes the picker.
					if(stickerGrid.getVisibility() == View.VISIBLE)
					{
						stickerGrid.setVisibility(View.GONE);
						frameGrid.setVisibility(View.VISIBLE);
					}
					else if(frameGrid.getVisibility() == View.VISIBLE)
					{
						frameGrid.setVisibility(View.GONE);
						bottomPanel.setVisibility(View.GONE);
					}
				}
				else if(chooseFramePanel.getVisibility() == View.VISIBLE)
				{
					
					this.finish();
				}
				else {
					resetEditor();
				}
				
				
				return true;
			}
		    catch(Exception te) {}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Returns to the frame chooser and drops all six slot bitmaps, so allPhotosChosen stays false
	 * until the slots are filled again.
	 */
	public void resetEditor()
	{
		bottomBar.setVisibility(View.GONE);
		slideInPanel(chooseFramePanel, R.anim.fade_in);
		trashButton.setVisibility(View.GONE);
		if(photoSortView!=null)
		{
		photoSortView.clear();
		photoSortView.setVisibility(View.GONE);
		}
		frameImage.setImageResource(bgIds[0]);
		bitmap1= null;
		bitmap2= null;
		bitmap3= null;
		bitmap4= null;
		bitmap5= null;
		bitmap6= null;
		mainFrame= null;
		stickerContainer = null;
		colorPicker = null;
		piece2= null;
		brushTool = null;
		colorTool = null;
		frameImage2.setBackgroundColor(Color.TRANSPARENT);
	}
	
		/**
		 * Text can only be added once every photo slot is filled; the button toggles the text
		 * panel and closes the color panel first.
		 */
		public void AddTextOnclick(View v) {
		
		if(allPhotosChosen())
		{
		hidePanel(colorFlipper, R.anim.slide_out_top);
		if(addTextFlipper.getVisibility() == View.VISIBLE)
		{
			hideAddTextPanel();
		}
		else
		{
			mainFlipper.setVisibility(View.GONE);
			flipperView.setVisibility(View.GONE);
			showAddTextPanel();
		}
		}
		else
		{
			showToast("Please choose all photo");
		}
		}

		public void showAddTextPanel() {
			addTextFlipper.setVisibility(View.VISIBLE);
			addTextFlipper.setAnimation(AnimationUtils.loadAnimation(appContext, R.anim.slide_in_bottom));
		}
		public void hideAddTextPanel() {
			addTextFlipper.setVisibility(View.GONE);
			addTextFlipper.setAnimation(AnimationUtils.loadAnimation(appContext, R.anim.slide_out_bottom));
			hideStickerPanel();
		}

		public void BtnAddTextDoneClick(View v) {
			try{
				// Empty text just closes the panel without adding anything.
				if(addEditText.getText().toString().equals(""))
					hideAddTextPanel();
				else
				{
					photoSortView.setVisibility(View.VISIBLE);
					fileName= addEditText.getText().toString();
					mainTextView.setTypeface(titleTypeface);
					mainTextView.setText(fileName);
					// Renders the text view at its current size; a zero width or height makes
					// createBitmap throw, the catch below takes it and nothing is added.
					thumbnailBitmap =Bitmap.createBitmap(mainTextView.getWidth(), mainTextView.getHeight(), Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(thumbnailBitmap);
					mainTextView.draw(canvas);
					photoSortView.addBitmap(appContext,  thumbnailBitmap, 0.5);
					hideAddTextPanel();
					showTrash();
					addEditText.setText("");

						// After adding, the edit box and preview go back to 50dp in the default
						// font, keeping the color held in gridColumns.
						float topSizeFont =TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
					addEditText.setTextSize(topSizeFont);
						addEditText.setTextColor(gridColumns);
						addEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/timeNewRoman.ttf"));
	
						mainTextView.setText("");
						mainTextView.setTextSize(topSizeFont);
						mainTextView.setTextColor(gridColumns);
						mainTextView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/timeNewRoman.ttf"));

 				}
		}catch(Exception ex)
		{
			
		}
		}

	public void font1_Onclick(View v) {
		// The typeface only goes to the edit box here; titleTypeface reaches mainTextView when the
		// text is rendered in BtnAddTextDoneClick.
		titleTypeface= Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		applyTypeface(titleTypeface);
	}

	public void font2_Onclick(View v) {
		titleTypeface= Typeface.createFromAsset(getAssets(), "fonts/font2.otf");
		applyTypeface(titleTypeface);
	}

	public void font3_Onclick(View v) {
		titleTypeface= Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
		applyTypeface(titleTypeface);
	}

	public void font4_Onclick(View v) {
		titleTypeface= Typeface.createFromAsset(getAssets(), "fonts/font4.ttf");
		applyTypeface(titleTypeface);
	}

	public void font5_Onclick(View v) {
		titleTypeface= Typeface.createFromAsset(getAssets(), "fonts/font5.ttf");
		applyTypeface(titleTypeface);
	}

	public void font6_Onclick(View v) {
		titleTypeface= Typeface.createFromAsset(getAssets(), "fonts/font6.ttf");
		applyTypeface(titleTypeface);
	}

	public void font7_Onclick(View v) {
		titleTypeface= Typeface.createFromAsset(getAssets(), "fonts/font7.ttf");
		applyTypeface(titleTypeface);
	}

	private void applyTypeface(Typeface typeface) {
		addEditText.setTypeface(typeface);
	}

	
		public void iv_color_black(View v) {
		// gridColumns holds the current text color as an ARGB int; it is reused when the text
		// panel is reset after adding text.
		gridColumns= Color.BLACK;
		applyTextColor(gridColumns);
	}

	public void iv_color_white(View v) {
		gridColumns= Color.WHITE;
		applyTextColor(gridColumns);
	}

	public void iv_color_blue(View v) {
		gridColumns= Color.BLUE;
		applyTextColor(gridColumns);
	}

	public void iv_color_gray(View v) {
		gridColumns= Color.GRAY;
		applyTextColor(gridColumns);
	}

	public void iv_color_green(View v) {
		gridColumns= Color.GREEN;
		applyTextColor(gridColumns);
	}

	public void iv_color_red(View v) {
		gridColumns= Color.RED;
		applyTextColor(gridColumns);
	}

	public void iv_color_yellow(View v) {
		gridColumns= Color.YELLOW;
		applyTextColor(gridColumns);
	}

	public void iv_color_orange(View v) {
		gridColumns= Color.parseColor("#ff8c00");
		applyTextColor(gridColumns);
	}

	public void color_navy(View v) {
		gridColumns= Color.parseColor("#000080");
		applyTextColor(gridColumns);
	}

	public void color_brown(View v) {
		gridColumns= Color.parseColor("#8b4513");
		applyTextColor(gridColumns);
	}

	public void color_light_slate_blue(View v) {
		gridColumns= Color.parseColor("#8470ff");
		applyTextColor(gridColumns);
	}

	public void color_deeppink(View v) {
		gridColumns= Color.parseColor("#ff1493");
		applyTextColor(gridColumns);
	}

	private void applyTextColor(int textColor) {
		addEditText.setTextColor(textColor);
		mainTextView.setTextColor(textColor);
	}
	
	
	/**
	 * Relies on trashButton and appContext being set. The first call slides the button in; later
	 * calls while it is visible rock it 0 to 40 to 0 degrees over 1000 ms.
	 */
	public static void showTrash() {
    	 if(trashButton.getVisibility() == View.GONE)
    	 {
	        trashButton.setVisibility(View.VISIBLE);
	        trashButton.setAnimation(AnimationUtils.loadAnimation(appContext, R.anim.slide_in_left));
    	 }
    	 else
    	 {
    		 ObjectAnimator.ofFloat(trashButton, "rotation",  new float[]{0, 40, 0}).setDuration(1000L).start();
    	 }
    }

    public static void hideTrash() {
    	trashButton.setVisibility(View.GONE);
    	trashButton.setAnimation(AnimationUtils.loadAnimation(appContext, R.anim.slide_out_left));
    	
    }
	/**
	* Set up the folder and image pickers
	*/

	public void setupChooseImage()
	{
		// Both grids live in one inflated panel: frameGrid lists folders and stickerGrid lists the
		// images of the chosen folder.
		adPanelView= layoutInflater.inflate(R.layout.view_choose_image_sd, null);
		bottomPanel= (ViewFlipper)findViewById(R.id.main_vf_choose_image);
		bottomPanel.addView(adPanelView);
		stickerGrid= (GridView)adPanelView.findViewById(R.id.chooseImageGrid);
		frameGrid= (GridView)adPanelView.findViewById(R.id.chooseImage_LvFolder);

		frameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String folderPath= photoItems.get(position).getPath();
				frameGrid.setVisibility(View.GONE);
				applyPath(folderPath);		
			}
			
		});
		// Starts empty; the folder grid shows nothing until items are added to photoItems.
		photoItems= new ArrayList<PhotoItem>();
		frameAdapter= new FolderAdapter(this, photoItems);
		frameGrid.setAdapter(frameAdapter);
	}

	public void applyPath( String folderPath) {
		try {
			stickerGrid.setVisibility(View.VISIBLE);
			// images whose path contains the folder, newest first
			String columns[] = new String[] {MediaStore.Images.ImageColumns.DATA,
					MediaStore.Images.ImageColumns._ID};
			// LIKE with % on both sides matches any image whose stored path contains folderPath
			// anywhere, so images in subfolders are listed too; newest additions come first.
			Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					columns, MediaStore.Images.ImageColumns.DATA + " like ? ",
					new String[] {"%"+folderPath +"%"}, MediaStore.Images.Media.DATE_ADDED + " DESC");

			// The list is created once and cleared on later calls, so the adapter built below
			// keeps working on the same instance.
			if (folderImagePaths == null)
				folderImagePaths= new ArrayList<String>();
			else
				folderImagePaths.clear();

			if (gridAdapter == null)
			{
				gridAdapter= new FolderImageAdapter(this, folderImagePaths);
				stickerGrid.setAdapter(gridAdapter);
			}
			else
			{
				gridAdapter.release();
				gridAdapter.notifyDataSetChanged();
			}

			for (int i= 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				int dataColumnIndex= cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				folderImagePaths.add(cursor.getString(dataColumnIndex));
			}


			// The listener is replaced on every call; a click fills whichever slot is selected,
			// gives that slot's view its own touch listener, then closes the picker.
			stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					String imagePath= folderImagePaths.get(position).toString();

					switch (selectedImageSlot) {
						case 1:
							loadImagePath(imagePath);
							imageView1.setOnTouchListener(new FirstTouchListener());
							break;
						case 2:
							loadImagePath(imagePath);
							imageView2.setOnTouchListener(new SecondTouchListener());
							break;
						case 3:
							loadImagePath(imagePath);
							imageView3.setOnTouchListener(new Slot3TouchListener());
							break;
						case 4:
							loadImagePath(imagePath);
							imageView4.setOnTouchListener(new FourthTouchListener());
							break;
						case 5:
							loadImagePath(imagePath);
							imageView5.setOnTouchListener(new FifthTouchListener());
							break;
						case 6:
							loadImagePath(imagePath);
							imageView6.setOnTouchListener(new SixthTouchListener());
							break;
					}
					stickerGrid.setVisibility(View.GONE);
					bottomPanel.setVisibility(View.GONE);
				}
			});
		} catch (Exception e) {
			e.toString();
		}
	}

	/**
	 * Decodes the picked image into the slot given by selectedImageSlot, resetting that slot's
	 * matrix and decoding at the view's current size; scrollX and scrollY only carry the target
	 * size here.
	 */
	private void loadImagePath(String path) {
		try {
			switch (selectedImageSlot) {
				case 1:
					currentMatrix= new Matrix();
					imageView1.setImageMatrix(currentMatrix);
					// decode at the size of the target view
					scrollX= imageView1.getWidth();
					scrollY= imageView1.getHeight();
					// In inBlackMode slots 1 to 4 form a 2x2 grid of frameSize/2 squares; slot 1
					// needs no offset because it sits at the origin.
					if(inBlackMode) {
						scrollX = frameSize/2;
						scrollY = frameSize/2;
					}
					bitmap1= BitmapUtils.decodeScaled(path, scrollX, scrollY);
					imageView1.setImageBitmap(bitmap1);

					break;
				case 2:
					baseMatrix2= new Matrix();
					if(inBlackMode) {
						// Slot 2 is the top-right cell: with frameSize 1000 it is shifted to x 500
						// and decoded at 500x500. Integer division means an odd frameSize such as
						// 1001 still gives 500.
						baseMatrix2.postTranslate(frameSize/2,0);
					}
					imageView2.setImageMatrix(baseMatrix2);
					scrollX= imageView2.getWidth();
					scrollY= imageView2.getHeight();
					if(inBlackMode) {
						scrollX = frameSize/2;
						scrollY = frameSize/2;
					}
					bitmap2= BitmapUtils.decodeScaled(path, scrollX, scrollY);
					imageView2.setImageBitmap(bitmap2);

					break;
				case 3:
					matrix3= new Matrix();
					if(inBlackMode) {
						// Slot 3 is the bottom-right cell, shifted by half the frame on both axes.
						matrix3.postTranslate(frameSize/2,frameSize/2);
					}
					imageView3.setImageMatrix(matrix3);
					scrollX= imageView3.getWidth();
					scrollY= imageView3.getHeight();
					if(inBlackMode) {
						scrollX = frameSize/2;
						scrollY = frameSize/2;
					}
					bitmap3= BitmapUtils.decodeScaled(path, scrollX, scrollY);
					imageView3.setImageBitmap(bitmap3);

					break;
				case 4:
					matrix4= new Matrix();
					if(inBlackMode) {
						// Slot 4 is the bottom-left cell, shifted down by half the frame.
						matrix4.postTranslate(0,frameSize/2);
					}
					imageView4.setImageMatrix(matrix4);
					scrollX= imageView4.getWidth();
					scrollY= imageView4.getHeight();
					if(inBlackMode) {
						scrollX = frameSize/2;
						scrollY = frameSize/2;
					}
					bitmap4= BitmapUtils.decodeScaled(path, scrollX, scrollY);
					imageView4.setImageBitmap(bitmap4);
					break;
				case 5:
					// Slots 5 and 6 ignore inBlackMode and always decode at their own view size.
					matrix5= new Matrix();
					imageView5.setImageMatrix(matrix5);
					scrollX= imageView5.getWidth();
					scrollY= imageView5.getHeight();
					bitmap5= BitmapUtils.decodeScaled(path, scrollX, scrollY);
					imageView5.setImageBitmap(bitmap5);
					break;
				case 6:
					baseMatrix= new Matrix();
					imageView6.setImageMatrix(baseMatrix);
					scrollX= imageView6.getWidth();
					scrollY= imageView6.getHeight();
					bitmap6= BitmapUtils.decodeScaled(path, scrollX, scrollY);
					imageView6.setImageBitmap(bitmap6);

					break;

			}
		} catch(Exception e){}
	}

	/**
	 * Release memory
	 */

	@Override
	protected void onDestroy() {
		// Recycled bitmaps can no longer be drawn, so each field is nulled right after recycling.
		// sharedBitmap and photoSortView are static, so clearing them affects every other user of
		// the class as well.
		super.onDestroy();
		if (bitmap1 != null) {
			bitmap1.recycle();
			bitmap1= null;
		}

		if (bitmap2 != null) {
			bitmap2.recycle();
			bitmap2= null;
		}

		if (bitmap3 != null) {
			bitmap3.recycle();
			bitmap3= null;
		}

		if (bitmap4 != null) {
			bitmap4.recycle();
			bitmap4= null;
		}

		if (bitmap5 != null) {
			bitmap5.recycle();
			bitmap5= null;
		}

		if (bitmap6!= null) {
			bitmap6.recycle();
			bitmap6= null;
		}

		if (currentBitmap != null) {
			currentBitmap.recycle();
			currentBitmap= null;
		}

		if (sharedBitmap != null) {
			sharedBitmap.recycle();
			sharedBitmap= null;
		}
		if (thumbnailBitmap != null) {
			thumbnailBitmap.recycle();
			thumbnailBitmap= null;
		}
		if (photoItems != null) {
			photoItems.clear();
			photoItems= null;
		}
		if (photoSortView != null) {
			photoSortView.clear();
			photoSortView= null;
		}

		if (bitmapList != null) {
			bitmapList.clear();
			bitmapList= null;
		}
		if (frameAdapter != null) {
			frameAdapter.release();
			frameAdapter= null;
		}
		if (gridAdapter != null) {
			gridAdapter.release();
			gridAdapter= null;
		}
		if (cachedBitmap != null) {
			cachedBitmap.recycle();
			cachedBitmap= null;
		}
		if (stickerBitmap != null) {
			stickerBitmap.recycle();
			stickerBitmap= null;
		}
		if (sourceBitmap != null) {
			sourceBitmap.recycle();
			sourceBitmap= null;
		}
		if (bitmapF != null) {
			bitmapF.recycle();
			bitmapF= null;
		}
		if (decodedBitmap != null) {
			decodedBitmap.recycle();
			decodedBitmap= null;
		}
		if (folderImagePaths != null) {
			folderImagePaths.clear();
			folderImagePaths= null;
		}
		if (filterAdapter != null)
		{
			filterAdapter.release();
		}
		currentMatrix= null;
		baseMatrix2= null;
		matrix3= null;
		matrix4= null;
		matrix5= null;
		matrixC= null;
		drawMatrix= null;
		inverseMatrix= null;
		frameMatrix= null;
		savedMatrix5= null;
		stickerList= null;
		rawResIds= null;
		drawableResIds= null;
		frameLayoutIds= null;
		frameResIds2= null;
		tronResIds= null;
		vuongFrameIds= null;
		bframeIds= null;
		blackFrameSetC= null;
		blackFrameSetB= null;
		bgIds= null;
		backgroundIds= null;
		stickerIds= null;
		stickerResIds= null;
		if (filterAdapter != null)
		{
			filterAdapter.release();
		}
		System.gc();
	}

	/**
	 * Hide the bottom bar on old devices once it lies below half the frame size
	 */

	public void hidePanels() {
		// Only before API 14: with frameSize 800 the bar is hidden once its top lies below y 400.
		if((Build.VERSION.SDK_INT < 14 && bottomBar.getTop() > frameSize/2)) {
			bottomBar.setVisibility(View.GONE);
		}
	}

	public void hideStickerPanel() {
		// Counterpart to hidePanels: re-shows the bar before API 14 and does nothing on later
		// versions.
		if(Build.VERSION.SDK_INT < 14) {
			bottomBar.setVisibility(View.VISIBLE);
		}
	}

}
