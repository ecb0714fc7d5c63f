package com.am.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.am.CustomViewBitmap.PhotoSortrView;
import com.am.adapter.ThumbnailAdapter;
import com.am.gallery.FolderAdapter;
import com.am.gallery.PhotoItem;
import com.am.dialog.ImageSourceDialog;
import com.am.dialog.LoadingDialog;
import com.am.tools.ColorTouchListener;
import com.am.tools.FontTouchListener;
import com.am.tools.FramePieceOne;
import com.am.tools.FramePieceTwo;
import com.am.tools.TouchPoint;
import com.am.listviewhorizontal.HorizontalListView;
import com.pririvia.loader.PhotoLoader;
import com.pririvia.photoartstudio.R;
import com.pririvia.photoload.BaseActivity;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns off lint's NewApi check for the whole class, so a call above the minimum SDK level added
 * here is not flagged.
 */
@SuppressLint("NewApi")
public class MainPhotoArtActivity extends BaseActivity implements PhotoLoader.PhotoListener {

	/**
	 * Static, so these values are shared by every instance of the activity and last beyond any
	 * single instance within the process.
	 */
	public static int selectedSticker = 0;
	public static int pieceCount = 0;
	public static int lastIndex = 0;

	private FrameLayout canvasLayout = null;
	private ViewFlipper flipperView = null;
	private ViewFlipper mainFlipper = null;
	private ColorTouchListener brushTool;
	private FontTouchListener colorTool;
	
	private FrameLayout frameHolder = null;
	private FrameLayout mainFrame = null;
	private Bitmap bitmapAt = null;
	private Bitmap bitmap2 = null;
	private Bitmap bitmap3 = null;
	private Bitmap bitmap4 = null;
	private Bitmap bitmap5 = null;
	private Bitmap bitmap6 = null;
	ImageSourceDialog helper;
	private int selectedImageSlot = 1;
	private ImageView imageView1 = null;
	private ImageView imageView2 = null;
	private ImageView imageView3 = null;
	private ImageView imageView4 = null;
	private ImageView imageView5 = null;
	private ImageView imageView6 = null;
	private ImageView frameImage = null;
	private ImageView frameImage2 = null;

	private LayoutInflater layoutInflater = null;
	
	private HorizontalListView thumbnailListView = null;
	private ThumbnailAdapter thumbnailAdapter = null;
	private HorizontalListView effectListView = null;
	
	private ViewFlipper chooseFramePanel;
	private View chooseFrameView = null;
	List<PhotoItem> photoItems;
	private ViewFlipper panelGrunge = null;

	static Context appContext;
	private int frameIndex;
	private ViewFlipper colorFlipper = null;
	
	private List<Bitmap> bitmapList;

	private int whiteFrameState = 1;
	private int blackFrameState = 1;
	private View addTextView = null;
	private EditText addEditText = null;
	private Paint paint;
	private TextView mainTextView = null;
	private String currentText;
	private ImageView stickerImage = null;
	private ViewFlipper textFlipper = null;
	private Bitmap stickerBitmap = null;
	Bitmap thumbnailBitmap;
	Bitmap bitmapF;
	Bitmap currentBitmap;
	Bitmap decodedBitmap;
	Bitmap sourceBitmap;
	com.google.android.gms.a.c adView;
	private com.google.android.gms.a.e adHelper;
	CountDownTimer autoHideTimer;
	public static String currentPath;
	LoadingDialog effectRenderer;
	String fileName;
	private int scrollX;
	private int scrollY;
	private ViewFlipper bottomPanel = null;
	FrameLayout stickerContainer;
	private RelativeLayout.LayoutParams textLayoutParams = null;

	/**
	 * These statics are reachable without an instance of this activity. trashButton and
	 * photoSortView hold views, and sharedBitmap holds a bitmap.
	 */
	static String cachedTag;
	public static Bitmap sharedBitmap;
	public static ImageButton trashButton = null;
	
	public static PhotoSortrView photoSortView;

	Typeface titleTypeface;
	int gridColumns;
	BannerStandard bannerAd;
	private LinearLayout menuLayout;
	private HorizontalListView filterList;
	View rootView;
	GridView frameGrid;
	FolderAdapter frameAdapter;
	GridView stickerGrid;

	/**
	 * 26 entries with f6 absent, so index 6 holds f7 and from there index n holds f(n+1). An index
	 * is not the resource's number. drawableResIds lists the same names in the same order.
	 */
	private int[] rawResIds = new int[]{R.raw.f0, R.raw.f1, R.raw.f2, R.raw.f3, R.raw.f4, R.raw.f5,  R.raw.f7, R.raw.f8, R.raw.f9, R.raw.f10, R.raw.f11,
			R.raw.f12, R.raw.f13, R.raw.f14, R.raw.f15, R.raw.f16, R.raw.f17, R.raw.f18, R.raw.f19, R.raw.f20, R.raw.f21, R.raw.f22, R.raw.f23, R.raw.f24, R.raw.f25, R.raw.f26};

	/**
	 * Must keep the same length and order as rawResIds so an index means the same item in both.
	 */
	private int[] drawableResIds = new int[]{R.drawable.f0, R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5,  R.drawable.f7, R.drawable.f8, R.drawable.f9, R.drawable.f10, R.drawable.f11,
			R.drawable.f12, R.drawable.f13, R.drawable.f14, R.drawable.f15, R.drawable.f16, R.drawable.f17, R.drawable.f18, R.drawable.f19, R.drawable.f20, R.drawable.f21, R.drawable.f22, R.drawable.f23, R.drawable.f24, R.drawable.f25, R.drawable.f26};

	/**
	 * 51 entries, not in numeric order: index 12 is frame19, and frame51 to frame66 come before
	 * frame31. frameResIds2 and tronResIds list their drawables in this same order, so one index
	 * picks matching entries in all three.
	 */
	private int[] frameLayoutIds = new int[]{R.layout.frame1, R.layout.frame2, R.layout.frame3, R.layout.frame4, R.layout.frame5, R.layout.frame6,
			R.layout.frame7, R.layout.frame8, R.layout.frame9, R.layout.frame10, R.layout.frame11, R.layout.frame12, R.layout.frame19, R.layout.frame20, 
			R.layout.frame21, R.layout.frame22, R.layout.frame23, R.layout.frame24, R.layout.frame25, R.layout.frame27, R.layout.frame28, R.layout.frame29,
			R.layout.frame30, R.layout.frame51, R.layout.frame52, R.layout.frame53, R.layout.frame54, R.layout.frame55, R.layout.frame56, R.layout.frame57,
			R.layout.frame58, R.layout.frame59, R.layout.frame60, R.layout.frame61, R.layout.frame62, R.layout.frame63, R.layout.frame64, R.layout.frame65, R.layout.frame66,
			R.layout.frame31, R.layout.frame32, R.layout.frame33, R.layout.frame34, R.layout.frame35, R.layout.frame36, R.layout.frame38, R.layout.frame39, R.layout.frame40,
			R.layout.frame41, R.layout.frame42, R.layout.frame43};
	
	/**
	 * 59 entries. The first 51 follow the frame order of frameLayoutIds. The last eight (ic_f13 to
	 * ic_f18, ic_f181, ic_f182) sit past the end of the 51-entry arrays.
	 */
	private int[] frameThumbIds = new int[]{R.drawable.ic_f1, R.drawable.ic_f2, R.drawable.ic_f3, R.drawable.ic_f4, R.drawable.ic_f5, R.drawable.ic_f6,
			R.drawable.ic_f7, R.drawable.ic_f8, R.drawable.ic_f9, R.drawable.ic_f10, R.drawable.ic_f11, R.drawable.ic_f12, R.drawable.ic_f19, R.drawable.ic_f20, 
			R.drawable.ic_f21, R.drawable.ic_f22, R.drawable.ic_f23, R.drawable.ic_f24, R.drawable.ic_f25, R.drawable.ic_f27, R.drawable.ic_f28, R.drawable.ic_f29,
			R.drawable.ic_f30, R.drawable.ic_f51, R.drawable.ic_f52, R.drawable.ic_f53, R.drawable.ic_f54, R.drawable.ic_f55, R.drawable.ic_f56, R.drawable.ic_f57,
			R.drawable.ic_f58, R.drawable.ic_f59, R.drawable.ic_f60, R.drawable.ic_f61, R.drawable.ic_f62, R.drawable.ic_f63, R.drawable.ic_f64, R.drawable.ic_f65, R.drawable.ic_f66,
			R.drawable.ic_f31, R.drawable.ic_f32, R.drawable.ic_f33, R.drawable.ic_f34, R.drawable.ic_f35, R.drawable.ic_f36, R.drawable.ic_f38, R.drawable.ic_f39, R.drawable.ic_f40,
			R.drawable.ic_f41, R.drawable.ic_f42, R.drawable.ic_f43, R.drawable.ic_f13, R.drawable.ic_f14, R.drawable.ic_f15,
			R.drawable.ic_f16, R.drawable.ic_f17, R.drawable.ic_f18, R.drawable.ic_f181, R.drawable.ic_f182};

	/**
	 * One value per entry of frameThumbIds, 59 in all, in the same order. The values run from 1 to
	 * 6, the same range as the six image views and six bitmaps above. A change to either array
	 * must be made at the same index in the other.
	 */
	private int[] frameResIds = new int[]{1, 2, 2, 3, 3, 3, 3, 4, 4, 5, 5, 4, 5, 4, 4, 5, 3, 3, 4, 2, 3, 2, 3, 4,
			4, 4, 4, 6, 6, 6, 6, 5, 5, 5, 5, 4, 4, 4, 4, 4, 5, 6, 6, 4, 4, 2, 2, 5, 5, 5, 5, 4, 4, 3, 4, 3, 4, 3, 4};
				
	private int[] frameResIds2 = new int[]{R.drawable.frames1, R.drawable.frames2, R.drawable.frames3,
			R.drawable.frames4, R.drawable.frames5, R.drawable.frames6, R.drawable.frames7,
			R.drawable.frames8, R.drawable.frames9, R.drawable.frames10, R.drawable.frames11,
			R.drawable.frames12, R.drawable.frame19, R.drawable.frame20, R.drawable.frame21,
			R.drawable.frame22, R.drawable.frame23, R.drawable.frame24, R.drawable.frame25,
			R.drawable.frame27, R.drawable.frames28, R.drawable.frames29, R.drawable.frames30,
			R.drawable.frames51, R.drawable.frames52, R.drawable.frames53, R.drawable.frames54,
			R.drawable.frames55, R.drawable.frames56, R.drawable.frames57, R.drawable.frames58,
			R.drawable.frames59, R.drawable.frames60, R.drawable.frames61, R.drawable.frames62, R.drawable.frames63, R.drawable.frames64,
			R.drawable.frames65, R.drawable.frames66,
			R.drawable.frames31,R.drawable.frames32,R.drawable.frames33, R.drawable.frames34, R.drawable.frames35, R.drawable.frames36,
			R.drawable.frames38, R.drawable.frames39, R.drawable.frames40, R.drawable.frames41, R.drawable.frames42, R.drawable.frames43
			};
	
	/**
	 * Shares entry 0 and the last 28 entries (frames51 onward) with frameResIds2. Only entries 1
	 * to 22 use tron drawables. The length and order must match frameLayoutIds.
	 */
	private int[] tronResIds = new int[]{R.drawable.frames1,
			R.drawable.tron2, R.drawable.tron3,
			R.drawable.tron4, R.drawable.tron5,
			R.drawable.tron6, R.drawable.tron7,
			R.drawable.tron8, R.drawable.tron9,
			R.drawable.tron10, R.drawable.tron11,
			R.drawable.tron12, R.drawable.tron19,
			R.drawable.tron20, R.drawable.tron21,
			R.drawable.tron22, R.drawable.tron23,
			R.drawable.tron24, R.drawable.tron25,
			R.drawable.tron27, R.drawable.tron28,
			R.drawable.tron29, R.drawable.tron30,
			R.drawable.frames51, R.drawable.frames52, 
			R.drawable.frames53, R.drawable.frames54,
			R.drawable.frames55, R.drawable.frames56, 
			R.drawable.frames57, R.drawable.frames58,
			R.drawable.frames59, R.drawable.frames60, 
			R.drawable.frames61, R.drawable.frames62, 
			R.drawable.frames63, R.drawable.frames64,
			R.drawable.frames65, R.drawable.frames66,
			R.drawable.frames31,R.drawable.frames32,
			R.drawable.frames33, R.drawable.frames34,
			R.drawable.frames35, R.drawable.frames36,
			R.drawable.frames38, R.drawable.frames39,
			R.drawable.frames40, R.drawable.frames41, 
			R.drawable.frames42, R.drawable.frames43
			};

	private FramePieceOne colorPicker;
	private FramePieceTwo piece2;
	private TouchPoint sliderOne;
	private TouchPoint sliderTwo;
	private TouchPoint sliderThree;
	private TouchPoint sliderFour;
	private TouchPoint sliderFive;
	private TouchPoint sliderSix;
	private TouchPoint sliderSeven;
	private TouchPoint sliderEight;
	private TouchPoint sliderNine;
	private TouchPoint sliderTen;
	private TouchPoint sliderEleven;
	private TouchPoint sliderTwelve;
	private TouchPoint sliderThirteen;
	private TouchPoint sliderFourteen;
	private TouchPoint sliderFifteen;
	private TouchPoint sliderSixteen;
	private TouchPoint sliderSeventeen;
	private TouchPoint sliderEighteen;
	private TouchPoint sliderNineteen;
	private TouchPoint sliderTwenty;
	private TouchPoint sliderTwentyOne;
	private TouchPoint sliderTwentyTwo;
	private TouchPoint sliderTwentyThree;
	private TouchPoint sliderTwentyFour;
	private TouchPoint sliderTwentyFive;
	private View adPanelView;
	int scrollX2;
	int scrollY2;
	private GridView chooseFrameGrid;
	private ArrayList<String> folderImagePaths;
	private FolderImageAdapter gridAdapter;
	private Bitmap previewBitmap = null;
	RelativeLayout.LayoutParams frameLayoutParams;

}
