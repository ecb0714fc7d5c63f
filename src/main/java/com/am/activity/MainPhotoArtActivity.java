/*
 * Runs the photo-collage editor screen. The user picks a frame from a grid, fills each photo slot
 * from the gallery or the camera, and pans, zooms and rotates each photo by touch. The user can
 * also apply color filters, pick a background, add stickers and text, and save or share the
 * composed canvas as a JPEG. Grid positions 0 to 50 inflate a frame layout, and positions 51 to 58
 * are built in code from corner points and hit-tested as polygons. The slot being edited lives in
 * selectedImageSlot, which touch listeners, loaders, the filter task and the save checks all read;
 * each slot also keeps its own bitmap and matrix pair. Panels are ViewFlippers switched by
 * visibility, and heavy work runs in AsyncTasks whose onPreExecute prepares state on the UI
 * thread.
 */
package com.am.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.FloatMath;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.am.CustomViewBitmap.PhotoSortrView;
import com.am.adapter.FilterAdapter;
import com.am.adapter.FolderAdapter;
import com.am.adapter.FrameGridAdapter;
import com.am.adapter.StickerAdapter;
import com.am.adapter.ThumbnailAdapter;
import com.am.customview.SquareImageView;
import com.am.dialog.ImageSourceDialog;
import com.am.dialog.LoadingDialog;
import com.am.listviewhorizontal.HorizontalListView;
import com.am.model.PhotoItem;
import com.am.piece.ColorTouchListener;
import com.am.piece.FontTouchListener;
import com.am.piece.FramePieceOne;
import com.am.piece.FramePieceTwo;
import com.am.piece.PieceHitTester;
import com.am.piece.TouchPoint;
import com.am.until.AppState;
import com.am.until.BitmapUtils;
import com.common.helper.StartupHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lightbox.android.photoprocessing.PhotoProcessing;
import com.loader.image.ImageLoader;
import com.nineoldandroids.animation.ObjectAnimator;
import com.pririvia.loader.PhotoLoader;
import com.pririvia.loader.PhotoLoader.PhotoListener;
import com.pririvia.photoartstudio.R;
import com.pririvia.photoload.BaseActivity;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * NewApi lint is suppressed for the whole class. Version-dependent calls such as setLayerType are
 * guarded by Build.VERSION.SDK_INT checks instead.
 */
@SuppressLint("NewApi")
public class MainPhotoArtActivity extends BaseActivity implements PhotoLoader.PhotoListener {

	public static int selectedSticker = 0;
	/**
	 * Number of photo slots in the current frame, from 1 to 6. It is set from framePieceCounts on
	 * each grid pick and again in buildFrameLayout, and allPhotosChosen reads it. Any other value,
	 * including the initial 0, makes allPhotosChosen return false.
	 */
	public static int pieceCount = 0;
	public static int lastIndex = 0;

	/**
	 * Square canvas that holds the frame, the background and the stickers. SaveImageTask snapshots
	 * it through its drawing cache, so whatever is inside it ends up in the saved JPEG.
	 */
	private FrameLayout canvasLayout = null;
	/**
	 * Background picker panel filled in setupBackgrounds. GrungeOnclick toggles it, and it is
	 * closed whenever a photo slot is touched.
	 */
	private ViewFlipper flipperView = null;
	/**
	 * Filter panel; setupFilters picks one of two flipper ids depending on screen height.
	 * togglePanel treats it differently from the other panels: it slides in from the right, and it
	 * is the panel opened when a slot with a photo is touched.
	 */
	private ViewFlipper mainFlipper = null;
	
	/**
	 * Parent of the current frame. showFrame and buildFrameLayout both call removeAllViews first,
	 * so only one frame is attached at a time.
	 */
	private FrameLayout frameHolder = null;
	/**
	 * Frame container inside frameHolder: the inflated layout's mainFrame in showFrame, or a
	 * FrameLayout created in code in buildFrameLayout. resetEditor sets it to null.
	 */
	private FrameLayout mainFrame = null;
	private Bitmap bitmapAt = null;
	/**
	 * Decoded photos of slots 2 to 6 (bitmap1 is declared further down). A null entry means the
	 * slot is still empty; allPhotosChosen, the touch listeners and ApplyFilterTask all test for
	 * that.
	 */
	private Bitmap bitmap2 = null;
	private Bitmap bitmap3 = null;
	private Bitmap bitmap4 = null;
	private Bitmap bitmap5 = null;
	private Bitmap bitmap6 = null;
	/**
	 * Source dialog created on first use by showImageDialog and reused after that, so its gallery
	 * and camera listener is built only once.
	 */
	ImageSourceDialog helper;
	/**
	 * 1-based slot that the next loaded photo, filter or gesture applies to. Slot clicks, touch
	 * listeners and the overlay hit test in buildFrameLayout set it; loadImagePath,
	 * showFolderImages, onActivityResult and ApplyFilterTask read it.
	 */
	private int selectedImageSlot = 1;
	/**
	 * Slot views. showFrame looks them up in the inflated layout, so an id the layout lacks leaves
	 * null. buildFrameLayout creates only the first four in code.
	 */
	private ImageView imageView1 = null;
	private ImageView imageView2 = null;
	private ImageView imageView3 = null;
	private ImageView imageView4 = null;
	private ImageView imageView5 = null;
	private ImageView imageView6 = null;
	/**
	 * Background layer behind the frame. setupBackgrounds and resetEditor set its image, and
	 * onCreate lowers its alpha.
	 */
	private ImageView frameImage = null;
	/**
	 * Overlay whose background drawable is the frame artwork; the white and black frame buttons
	 * swap that drawable. showFrame points it at the overlay inside the inflated layout, and
	 * buildFrameLayout points it back at the activity's own view.
	 */
	private ImageView frameImage2 = null;

	private LayoutInflater layoutInflater = null;
	
	private HorizontalListView thumbnailListView = null;
	/**
	 * Adapter of background thumbnails shown in galleryList, built from backgroundIds.
	 */
	private ThumbnailAdapter thumbnailAdapter = null;
	private HorizontalListView effectListView = null;
	
	/**
	 * Frame chooser panel, visible at start. It is hidden once a frame is shown and slides back in
	 * through resetEditor. onKeyDown finishes the activity when Back is pressed while this is the
	 * visible panel.
	 */
	private ViewFlipper chooseFramePanel;
	private View chooseFrameView = null;
	/**
	 * Holds the sticker list inflated in initStickerView. StickerOnclick, togglePanel and the Back
	 * key show or hide it.
	 */
	private ViewFlipper panelGrunge = null;

	/**
	 * Index into the frame artwork tables. It equals the grid position for positions 0 to 50, or
	 * position minus 38 (13 to 20) for the frames that buildFrameLayout draws.
	 */
	private int frameIndex;
	/**
	 * Panel holding the gallery and camera buttons, from setupImageSourcePanel.
	 * showImageSourcePanel slides it in, and the timer from startAutoHideTimer slides it out after
	 * 20 seconds.
	 */
	private ViewFlipper colorFlipper = null;
	
	/**
	 * Filter preview bitmaps made by FilterThumbnailTask. FilterAdapter receives this same list
	 * object, which the task creates in onPreExecute before setupFilters runs.
	 */
	private List<Bitmap> bitmapList;

	/**
	 * Step, 1 to 3, of the white frame-variant cycle. Each white press advances it and also sets
	 * blackFrameState; each black press does the reverse.
	 */
	private int whiteFrameState = 1;
	private int blackFrameState = 1;
	private View addTextView = null;
	/**
	 * Text box of the add-text panel; font and color clicks style it directly.
	 */
	private EditText addEditText = null;
	/**
	 * Preview text view that BtnAddTextDoneClick fills and draws into a bitmap, so the text can be
	 * added as a sticker.
	 */
	private TextView mainTextView = null;
	private String currentText;
	private ImageView stickerImage = null;
	private ViewFlipper textFlipper = null;
	/**
	 * Bitmap of the last rendered text, handed to photoSortView and recycled in onDestroy.
	 */
	Bitmap thumbnailBitmap;
	/**
	 * applyFilter's overlay scaled to the photo's size; the previous one is recycled before a new
	 * one is made.
	 */
	Bitmap bitmapF;
	/**
	 * Result of the last filter run. FilterThumbnailTask and ApplyFilterTask both write this
	 * field.
	 */
	Bitmap currentBitmap;
	/**
	 * Overlay decoded by applyFilter before scaling, at full resource size.
	 */
	Bitmap decodedBitmap;
	/**
	 * Mutable RGB_565 copy that applyFilter draws into and returns; each call replaces this field
	 * with a new bitmap.
	 */
	Bitmap sourceBitmap;
	AdView adView;
	/**
	 * Timer from startAutoHideTimer that hides the image-source panel after 20 seconds.
	 */
	CountDownTimer autoHideTimer;
	/**
	 * Seven-second delay before the top banner's ad request; onDestroy cancels it.
	 */
	CountDownTimer adTimer;
	/**
	 * File name, not the full path, of the last saved JPEG, set by SaveImageTask.
	 */
	public static String currentPath;
	/**
	 * Loading dialog of SaveImageTask, created on the first save and reused after that.
	 */
	LoadingDialog effectRenderer;
	/**
	 * Text most recently added through BtnAddTextDoneClick.
	 */
	String fileName;
	/**
	 * Target decode width, paired with scrollY as the height, used inside loadImagePath only.
	 */
	private int scrollX;
	private int scrollY;
	/**
	 * Folder and image chooser panel built in setupChooseImage; openGallery shows it.
	 */
	private ViewFlipper bottomPanel = null;
	/**
	 * Overlay that buildFrameLayout lays over a built frame to route touches to the right piece.
	 * It is created once and reused, and resetEditor drops it.
	 */
	FrameLayout stickerContainer;
	private RelativeLayout.LayoutParams textLayoutParams = null;

	/**
	 * Full path of the last saved JPEG; it is also copied to AppState.savedImagePath.
	 */
	static String cachedTag;
	public static Bitmap sharedBitmap;
	/**
	 * Static, so the static showTrash and hideTrash can reach it.
	 */
	public static ImageButton trashButton = null;
	
	/**
	 * Layer holding stickers and rendered text. It is shown when the first item is added, and
	 * resetEditor clears it.
	 */
	public static PhotoSortrView photoSortView;

	/**
	 * Font picked in the text panel; it stays null until a font button is pressed, and a null
	 * typeface makes a TextView use its default font.
	 */
	Typeface titleTypeface;
	int textColor;
	/**
	 * StartApp banner that is hidden once the AdMob banner has loaded, so only one banner shows.
	 */
	BannerStandard bannerAd;
	private LinearLayout menuLayout;
	private HorizontalListView filterList;
	View rootView;
	/**
	 * Folder grid of the image chooser (chooseImage_LvFolder), listing photoItems through
	 * frameAdapter.
	 */
	GridView frameGrid;
	/**
	 * FolderAdapter over photoItems; onPhotosLoaded notifies it when folders arrive.
	 */
	FolderAdapter frameAdapter;
	/**
	 * Photo grid of the chooser (chooseImageGrid), showing the images of one folder.
	 */
	GridView stickerGrid;

	/**
	 * Overlay images for filter positions 12 and up: ApplyFilterTask uses rawResIds[position -
	 * 12], so position 14 picks R.raw.f2, the third entry.
	 */
	private int[] rawResIds = new int[]{R.raw.f0, R.raw.f1, R.raw.f2, R.raw.f3, R.raw.f4, R.raw.f5,  R.raw.f7, R.raw.f8, R.raw.f9, R.raw.f10, R.raw.f11,
			R.raw.f12, R.raw.f13, R.raw.f14, R.raw.f15, R.raw.f16, R.raw.f17, R.raw.f18, R.raw.f19, R.raw.f20, R.raw.f21, R.raw.f22, R.raw.f23, R.raw.f24, R.raw.f25, R.raw.f26};

	/**
	 * Overlay drawables in the same order as rawResIds; FilterThumbnailTask applies them to a
	 * sample image for previews 12 and up.
	 */
	private int[] drawableResIds = new int[]{R.drawable.f0, R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5,  R.drawable.f7, R.drawable.f8, R.drawable.f9, R.drawable.f10, R.drawable.f11,
			R.drawable.f12, R.drawable.f13, R.drawable.f14, R.drawable.f15, R.drawable.f16, R.drawable.f17, R.drawable.f18, R.drawable.f19, R.drawable.f20, R.drawable.f21, R.drawable.f22, R.drawable.f23, R.drawable.f24, R.drawable.f25, R.drawable.f26};

	/**
	 * The 51 frame layouts, indexed by grid position 0 to 50; showFrame inflates
	 * frameLayoutIds[frameIndex].
	 */
	private int[] frameLayoutIds = new int[]{R.layout.frame1, R.layout.frame2, R.layout.frame3, R.layout.frame4, R.layout.frame5, R.layout.frame6,
			R.layout.frame7, R.layout.frame8, R.layout.frame9, R.layout.frame10, R.layout.frame11, R.layout.frame12, R.layout.frame19, R.layout.frame20, 
			R.layout.frame21, R.layout.frame22, R.layout.frame23, R.layout.frame24, R.layout.frame25, R.layout.frame27, R.layout.frame28, R.layout.frame29,
			R.layout.frame30, R.layout.frame51, R.layout.frame52, R.layout.frame53, R.layout.frame54, R.layout.frame55, R.layout.frame56, R.layout.frame57,
			R.layout.frame58, R.layout.frame59, R.layout.frame60, R.layout.frame61, R.layout.frame62, R.layout.frame63, R.layout.frame64, R.layout.frame65, R.layout.frame66,
			R.layout.frame31, R.layout.frame32, R.layout.frame33, R.layout.frame34, R.layout.frame35, R.layout.frame36, R.layout.frame38, R.layout.frame39, R.layout.frame40,
			R.layout.frame41, R.layout.frame42, R.layout.frame43};
	
	/**
	 * The 59 grid thumbnails. The first 51 follow frameLayoutIds; the last 8 (positions 51 to 58)
	 * are the frames buildFrameLayout draws as frameIndex 13 to 20.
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
	 * Slot count per grid position, one for each of the 59 thumbnails; for example, position 0 has
	 * 1 slot and position 27 has 6. The last 8 equal the counts buildFrameLayout sets for frames
	 * 13 to 20.
	 */
	private int[] framePieceCounts = new int[]{1, 2, 2, 3, 3, 3, 3, 4, 4, 5, 5, 4, 5, 4, 4, 5, 3, 3, 4, 2, 3, 2, 3, 4,
			4, 4, 4, 6, 6, 6, 6, 5, 5, 5, 5, 4, 4, 4, 4, 4, 5, 6, 6, 4, 4, 2, 2, 5, 5, 5, 5, 4, 4, 3, 4, 3, 4, 3, 4};
				
	/**
	 * White frame artwork shown at step 3 of the white cycle, indexed by frameIndex 0 to 50 like
	 * the other variant tables.
	 */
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
	 * White frame artwork shown at step 1 of the white cycle.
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

	private View adPanelView;
	int scrollX2;
	int scrollY2;
	private GridView chooseFrameGrid;
	private FolderImageAdapter gridAdapter;
	private Bitmap previewBitmap = null;
	RelativeLayout.LayoutParams frameLayoutParams;

	/*
	 * Frame and background resource tables for the photo art screen.
	 */

	private int[] vuongFrameIds = new int[] { R.drawable.vuong1,
			R.drawable.vuong2, R.drawable.vuong3, R.drawable.vuong4,
			R.drawable.vuong5, R.drawable.vuong6, R.drawable.vuong7,
			R.drawable.vuong8, R.drawable.vuong9, R.drawable.vuong10,
			R.drawable.vuong11, R.drawable.vuong12, R.drawable.vuong19,
			R.drawable.vuong20, R.drawable.vuong21, R.drawable.vuong22,
			R.drawable.vuong23, R.drawable.vuong24, R.drawable.vuong25,
			R.drawable.vuong27, R.drawable.vuong28, R.drawable.vuong29,
			R.drawable.vuong30, R.drawable.frames51, R.drawable.frames52,
			R.drawable.frames53, R.drawable.frames54, R.drawable.frames55,
			R.drawable.frames56, R.drawable.frames57, R.drawable.frames58,
			R.drawable.frames59, R.drawable.frames60, R.drawable.frames61,
			R.drawable.frames62, R.drawable.frames63, R.drawable.frames64,
			R.drawable.frames65, R.drawable.frames66, R.drawable.frames31,
			R.drawable.frames32, R.drawable.frames33, R.drawable.frames34,
			R.drawable.frames35, R.drawable.frames36, R.drawable.frames38,
			R.drawable.frames39, R.drawable.frames40, R.drawable.frames41,
			R.drawable.frames42, R.drawable.frames43 };

	/**
	 * Black frame artwork shown at step 1 of the black cycle.
	 */
	private int[] bframeIds = new int[] { R.drawable.bframes1,
			R.drawable.bframes2, R.drawable.bframes3, R.drawable.bframes4,
			R.drawable.bframes5, R.drawable.bframes6, R.drawable.bframes7,
			R.drawable.bframes8, R.drawable.bframes9, R.drawable.bframes10,
			R.drawable.bframes11, R.drawable.bframes12, R.drawable.bframe19,
			R.drawable.bframe20, R.drawable.bframe21, R.drawable.bframe22,
			R.drawable.bframe23, R.drawable.bframe24, R.drawable.bframe25,
			R.drawable.bframe27, R.drawable.bframes28, R.drawable.bframes29,
			R.drawable.bframes30,
			R.drawable.bframes51, R.drawable.bframes52, R.drawable.bframes53,
			R.drawable.bframes54, R.drawable.bframes55, R.drawable.bframes56,
			R.drawable.bframes57, R.drawable.bframes58, R.drawable.bframes59,
			R.drawable.bframes60, R.drawable.bframes61, R.drawable.bframes62,
			R.drawable.bframes63, R.drawable.bframes64, R.drawable.bframes65,
			R.drawable.bframes66
			, R.drawable.bframes31, R.drawable.bframes32, R.drawable.bframes33, R.drawable.bframes34,
			R.drawable.bframes35, R.drawable.bframes36, R.drawable.bframes38,
			R.drawable.bframes39, R.drawable.bframes40, R.drawable.bframes41,
			R.drawable.bframes42, R.drawable.bframes43};

	/**
	 * Black frame artwork shown at step 3 of the black cycle.
	 */
	private int[] blackFrameSetC = new int[] { R.drawable.bframes1,
			R.drawable.btron2, R.drawable.btron3, R.drawable.btron4,
			R.drawable.btron5, R.drawable.btron6, R.drawable.btron7,
			R.drawable.btron8, R.drawable.btron9, R.drawable.btron10,
			R.drawable.btron11, R.drawable.btron12, R.drawable.btron19,
			R.drawable.btron20, R.drawable.btron21, R.drawable.btron22,
			R.drawable.btron23, R.drawable.btron24, R.drawable.btron25,
			R.drawable.btron27, R.drawable.btron28, R.drawable.btron29,
			R.drawable.btron30,
			R.drawable.bframes51, R.drawable.bframes52, R.drawable.bframes53,
			R.drawable.bframes54, R.drawable.bframes55, R.drawable.bframes56,
			R.drawable.bframes57, R.drawable.bframes58, R.drawable.bframes59,
			R.drawable.bframes60, R.drawable.bframes61, R.drawable.bframes62,
			R.drawable.bframes63, R.drawable.bframes64, R.drawable.bframes65,
			R.drawable.bframes66
			, R.drawable.bframes31, R.drawable.bframes32, R.drawable.bframes33, R.drawable.bframes34,
			R.drawable.bframes35, R.drawable.bframes36, R.drawable.bframes38,
			R.drawable.bframes39, R.drawable.bframes40, R.drawable.bframes41,
			R.drawable.bframes42, R.drawable.bframes43 };
	/**
	 * Black frame artwork shown at step 2 of the black cycle.
	 */
	private int[] blackFrameSetB = new int[] { R.drawable.bvuong1,
			R.drawable.bvuong2, R.drawable.bvuong3, R.drawable.bvuong4,
			R.drawable.bvuong5, R.drawable.bvuong6, R.drawable.bvuong7,
			R.drawable.bvuong8, R.drawable.bvuong9, R.drawable.bvuong10,
			R.drawable.bvuong11, R.drawable.bvuong12, R.drawable.bvuong19,
			R.drawable.bvuong20, R.drawable.bvuong21, R.drawable.bvuong22,
			R.drawable.bvuong23, R.drawable.bvuong24, R.drawable.bvuong25,
			R.drawable.bvuong27, R.drawable.bvuong28, R.drawable.bvuong29,
			R.drawable.bvuong30,
			R.drawable.bframes51, R.drawable.bframes52, R.drawable.bframes53,
			R.drawable.bframes54, R.drawable.bframes55, R.drawable.bframes56,
			R.drawable.bframes57, R.drawable.bframes58, R.drawable.bframes59,
			R.drawable.bframes60, R.drawable.bframes61, R.drawable.bframes62,
			R.drawable.bframes63, R.drawable.bframes64, R.drawable.bframes65,
			R.drawable.bframes66
			, R.drawable.bframes31, R.drawable.bframes32, R.drawable.bframes33, R.drawable.bframes34,
			R.drawable.bframes35, R.drawable.bframes36, R.drawable.bframes38,
			R.drawable.bframes39, R.drawable.bframes40, R.drawable.bframes41,
			R.drawable.bframes42, R.drawable.bframes43};
	/**
	 * The 89 backgrounds bg0 to bg88. Tapping position k in galleryList puts bgk on frameImage,
	 * and resetEditor restores bg0.
	 */
	private Integer[] bgIds = { R.drawable.bg0, R.drawable.bg1, R.drawable.bg2,
			R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6,
			R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10,
			R.drawable.bg11, R.drawable.bg12, R.drawable.bg13, R.drawable.bg14,
			R.drawable.bg15, R.drawable.bg16, R.drawable.bg17, R.drawable.bg18,
			R.drawable.bg19, R.drawable.bg20, R.drawable.bg21, R.drawable.bg22,
			R.drawable.bg23, R.drawable.bg24, R.drawable.bg25, R.drawable.bg26,
			R.drawable.bg27, R.drawable.bg28, R.drawable.bg29, R.drawable.bg30,
			R.drawable.bg31, R.drawable.bg32, R.drawable.bg33, R.drawable.bg34,
			R.drawable.bg35, R.drawable.bg36, R.drawable.bg37, R.drawable.bg38,
			R.drawable.bg39, R.drawable.bg40, R.drawable.bg41, R.drawable.bg42,
			R.drawable.bg43, R.drawable.bg44, R.drawable.bg45, R.drawable.bg46,
			R.drawable.bg47, R.drawable.bg48, R.drawable.bg49, R.drawable.bg50,
			R.drawable.bg51, R.drawable.bg52, R.drawable.bg53, R.drawable.bg54,
			R.drawable.bg55, R.drawable.bg56, R.drawable.bg57, R.drawable.bg58,
			R.drawable.bg59, R.drawable.bg60, R.drawable.bg61, R.drawable.bg62,
			R.drawable.bg63, R.drawable.bg64, R.drawable.bg65, R.drawable.bg66,
			R.drawable.bg67, R.drawable.bg68, R.drawable.bg69, R.drawable.bg70,
			R.drawable.bg71, R.drawable.bg72, R.drawable.bg73, R.drawable.bg74,
			R.drawable.bg75, R.drawable.bg76, R.drawable.bg77, R.drawable.bg78,
			R.drawable.bg79, R.drawable.bg80, R.drawable.bg81, R.drawable.bg82,
			R.drawable.bg83, R.drawable.bg84, R.drawable.bg85, R.drawable.bg86,
			R.drawable.bg87, R.drawable.bg88 };

	// First entry is the "no background" choice, followed by the raw background images
	private Integer[] backgroundIds = 
	{
	        
						R.drawable.ic_no_grunger,
						R.raw.bg1, R.raw.bg2, R.raw.bg3, R.raw.bg4,
						R.raw.bg5, R.raw.bg6, R.raw.bg7, R.raw.bg8, R.raw.bg9,
						R.raw.bg10, R.raw.bg11, R.raw.bg12, R.raw.bg13, R.raw.bg14,
						R.raw.bg15, R.raw.bg16, R.raw.bg17, R.raw.bg18, R.raw.bg19,
						R.raw.bg20, R.raw.bg21, R.raw.bg22, R.raw.bg23, R.raw.bg24,
						R.raw.bg25, R.raw.bg26, R.raw.bg27, R.raw.bg28, R.raw.bg29,
						R.raw.bg30, R.raw.bg31, R.raw.bg32, R.raw.bg33, R.raw.bg34,
						R.raw.bg35, R.raw.bg36, R.raw.bg37, R.raw.bg38, R.raw.bg39,
						R.raw.bg40, R.raw.bg41, R.raw.bg42, R.raw.bg43, R.raw.bg44,
						R.raw.bg45, R.raw.bg46, R.raw.bg47, R.raw.bg48, R.raw.bg49,
						R.raw.bg50, R.raw.bg51, R.raw.bg52, R.raw.bg53, R.raw.bg54,
						R.raw.bg55, R.raw.bg56, R.raw.bg57, R.raw.bg58, R.raw.bg59,
						R.raw.bg60, R.raw.bg61, R.raw.bg62, R.raw.bg63, R.raw.bg64,
						R.raw.bg65, R.raw.bg66, R.raw.bg67, R.raw.bg68, R.raw.bg69,
						R.raw.bg70, R.raw.bg71, R.raw.bg72, R.raw.bg73, R.raw.bg74,
						R.raw.bg75, R.raw.bg76, R.raw.bg77, R.raw.bg78, R.raw.bg79,
						R.raw.bg80, R.raw.bg81, R.raw.bg82, R.raw.bg83,
						R.raw.bg84, R.raw.bg85, R.raw.bg86,
						R.raw.bg87, R.raw.bg88

						};

	/**
	 * Drawable stickers, listed in the same order as stickerResIds. The list adapter shows
	 * stickerResIds, so the tapped position picks the matching drawable to decode here.
	 */
	private Integer[] stickerIds = { 
			R.drawable.components_cute_027,
			R.drawable.components_cute_028, R.drawable.components_cute_029, R.drawable.components_cute_030, 
			R.drawable.components_cute_031,R.drawable.components_cute_032, R.drawable.components_cute_033,
			R.drawable.components_cute_034, R.drawable.components_cute_035, R.drawable.components_cute_036, 
			R.drawable.components_cute_037,R.drawable.components_cute_038, R.drawable.components_cute_039,
			R.drawable.components_cute_040, R.drawable.components_cute_041, R.drawable.components_cute_042, 
			R.drawable.components_cute_043,R.drawable.components_cute_044, R.drawable.components_cute_045,
			R.drawable.components_cute_046, R.drawable.components_cute_047, R.drawable.components_cute_048, 
			R.drawable.components_cute_050, R.drawable.components_cute_051,
			R.drawable.components_face_001, R.drawable.components_face_002, R.drawable.components_face_003, 
			R.drawable.components_face_004, R.drawable.components_face_005,R.drawable.components_face_006,
			R.drawable.components_face_007, R.drawable.components_face_015, R.drawable.components_face_017, 
			R.drawable.components_face_018,R.drawable.components_face_019, R.drawable.components_face_020,
			R.drawable.components_face_021, R.drawable.components_face_022, R.drawable.components_face_023, 
			R.drawable.components_face_024, R.drawable.components_face_025, R.drawable.components_face_026,
			R.drawable.components_face_028, R.drawable.components_face_029, R.drawable.components_face_031, 
			R.drawable.components_face_032,R.drawable.components_face_033, R.drawable.components_face_034,
			R.drawable.components_face_035, R.drawable.components_face_036, R.drawable.components_face_037, 
			R.drawable.components_face_038,R.drawable.components_face_039, R.drawable.components_face_040,
			R.drawable.components_face_041,
			R.drawable.components_flower_001, R.drawable.components_flower_002, R.drawable.components_flower_003, 
			R.drawable.components_flower_004,R.drawable.components_flower_005, R.drawable.components_flower_006,
			R.drawable.components_flower_007, R.drawable.components_flower_008,
			R.drawable.components_flower_009,R.drawable.components_flower_010, R.drawable.components_flower_011,
			R.drawable.components_flower_012,R.drawable.components_flower_013, R.drawable.components_flower_014, 
			R.drawable.components_flower_015,R.drawable.components_flower_016, R.drawable.components_flower_017,
			R.drawable.components_flower_018,R.drawable.components_flower_019, R.drawable.components_flower_020,
			R.drawable.components_flower_021,R.drawable.components_flower_022, R.drawable.components_flower_023, 
			R.drawable.components_flower_024,R.drawable.components_flower_025, R.drawable.components_flower_026,
			R.drawable.components_flower_027,R.drawable.components_flower_028, R.drawable.components_flower_029, 
			R.drawable.components_flower_030,R.drawable.components_flower_031, R.drawable.components_flower_032,
			R.drawable.components_flower_033,R.drawable.components_flower_034, R.drawable.components_flower_035, 
			R.drawable.components_flower_036,R.drawable.components_flower_037, R.drawable.components_flower_038,
			R.drawable.components_flower_039,R.drawable.components_flower_040, R.drawable.components_flower_041, 
			R.drawable.components_flower_042,R.drawable.components_flower_043, R.drawable.components_flower_044,
			R.drawable.components_flower_045,R.drawable.components_flower_046, R.drawable.components_flower_047, 
			R.drawable.components_flower_048,
			R.drawable.components_food_002, R.drawable.components_food_003,
			R.drawable.components_food_009,R.drawable.components_food_012, R.drawable.components_food_013,
			R.drawable.components_food_016,R.drawable.components_food_017, R.drawable.components_food_019, 
			R.drawable.components_food_020,
			R.drawable.components_hearts_001, R.drawable.components_hearts_003, R.drawable.components_hearts_005, 
			R.drawable.components_hearts_010,R.drawable.components_hearts_011, R.drawable.components_hearts_012,
			R.drawable.components_hearts_013,R.drawable.components_hearts_015, R.drawable.components_hearts_016, 
			R.drawable.components_hearts_018,R.drawable.components_hearts_019, R.drawable.components_hearts_020,
			R.drawable.components_hearts_021,R.drawable.components_hearts_023, R.drawable.components_hearts_025, 
			R.drawable.components_hearts_026,R.drawable.components_hearts_027, R.drawable.components_hearts_028,
			R.drawable.components_start_001, R.drawable.components_start_002, R.drawable.components_start_003, 
			R.drawable.components_start_004,
			R.drawable.deco_003, R.drawable.deco_006, R.drawable.tic12, 
			R.drawable.tic13, R.drawable.tic25, R.drawable.tic40, R.drawable.tic41, R.drawable.tic42, 
			R.drawable.tic46, R.drawable.tic50, R.drawable.tic54,
			R.drawable.tic55, R.drawable.tic56, R.drawable.tic58 };

    // region Static Fields & Screen State

    public static Bitmap resultBitmap;
    /**
     * Static, so the static showTrash and hideTrash can load animations; onCreate sets it to this
     * activity.
     */
    static Context appContext;

    /**
     * frameSize holds the display width and screenHeight the display height, both in pixels, read
     * once in onCreate.
     */
    private int frameSize, screenHeight;
    /**
     * True only between the interstitial's onAdLoaded and the next show. SaveImageTask shows the
     * ad only when this is set, then clears it.
     */
    private boolean interstitialLoaded = false;

    // endregion

    // region View References - Frames & Layout

    private LinearLayout bottomBar;
    /**
     * Add-text panel flipper. AddTextOnclick, the Back key and hideAddTextPanel open and close it.
     */
    private ViewFlipper addTextFlipper = null;

    // endregion

    // region View References - Stickers & Text

    private HorizontalListView stickerList = null;
    /**
     * Last sticker decoded from stickerIds; recycled in onDestroy.
     */
    private Bitmap stickerBitmap = null;

    // endregion

    // region Sticker Resources

    private Integer[] stickerResIds = {
            R.raw.components_cute_027,
            R.raw.components_cute_028,
            R.raw.components_cute_029,
            R.raw.components_cute_030,
            R.raw.components_cute_031,
            R.raw.components_cute_032,
            R.raw.components_cute_033,
            R.raw.components_cute_034,
            R.raw.components_cute_035,
            R.raw.components_cute_036,
            R.raw.components_cute_037,
            R.raw.components_cute_038,
            R.raw.components_cute_039,
            R.raw.components_cute_040,
            R.raw.components_cute_041,
            R.raw.components_cute_042,
            R.raw.components_cute_043,
            R.raw.components_cute_044,
            R.raw.components_cute_045,
            R.raw.components_cute_046,
            R.raw.components_cute_047,
            R.raw.components_cute_048,
            R.raw.components_cute_050,
            R.raw.components_cute_051,
            R.raw.components_face_001,
            R.raw.components_face_002,
            R.raw.components_face_003,
            R.raw.components_face_004,
            R.raw.components_face_005,
            R.raw.components_face_006,
            R.raw.components_face_007,
            R.raw.components_face_015,
            R.raw.components_face_017,
            R.raw.components_face_018,
            R.raw.components_face_019,
            R.raw.components_face_020,
            R.raw.components_face_021,
            R.raw.components_face_022,
            R.raw.components_face_023,
            R.raw.components_face_024,
            R.raw.components_face_025,
            R.raw.components_face_026,
            R.raw.components_face_028,
            R.raw.components_face_029,
            R.raw.components_face_031,
            R.raw.components_face_032,
            R.raw.components_face_033,
            R.raw.components_face_034,
            R.raw.components_face_035,
            R.raw.components_face_036,
            R.raw.components_face_037,
            R.raw.components_face_038,
            R.raw.components_face_039,
            R.raw.components_face_040,
            R.raw.components_face_041,
            R.raw.components_flower_001,
            R.raw.components_flower_002,
            R.raw.components_flower_003,
            R.raw.components_flower_004,
            R.raw.components_flower_005,
            R.raw.components_flower_006,
            R.raw.components_flower_007,
            R.raw.components_flower_008,
            R.raw.components_flower_009,
            R.raw.components_flower_010,
            R.raw.components_flower_011,
            R.raw.components_flower_012,
            R.raw.components_flower_013,
            R.raw.components_flower_014,
            R.raw.components_flower_015,
            R.raw.components_flower_016,
            R.raw.components_flower_017,
            R.raw.components_flower_018,
            R.raw.components_flower_019,
            R.raw.components_flower_020,
            R.raw.components_flower_021,
            R.raw.components_flower_022,
            R.raw.components_flower_023,
            R.raw.components_flower_024,
            R.raw.components_flower_025,
            R.raw.components_flower_026,
            R.raw.components_flower_027,
            R.raw.components_flower_028,
            R.raw.components_flower_029,
            R.raw.components_flower_030,
            R.raw.components_flower_031,
            R.raw.components_flower_032,
            R.raw.components_flower_033,
            R.raw.components_flower_034,
            R.raw.components_flower_035,
            R.raw.components_flower_036,
            R.raw.components_flower_037,
            R.raw.components_flower_038,
            R.raw.components_flower_039,
            R.raw.components_flower_040,
            R.raw.components_flower_041,
            R.raw.components_flower_042,
            R.raw.components_flower_043,
            R.raw.components_flower_044,
            R.raw.components_flower_045,
            R.raw.components_flower_046,
            R.raw.components_flower_047,
            R.raw.components_flower_048,
            R.raw.components_food_002,
            R.raw.components_food_003,
            R.raw.components_food_009,
            R.raw.components_food_012,
            R.raw.components_food_013,
            R.raw.components_food_016,
            R.raw.components_food_017,
            R.raw.components_food_019,
            R.raw.components_food_020,
            R.raw.components_hearts_001,
            R.raw.components_hearts_003,
            R.raw.components_hearts_005,
            R.raw.components_hearts_010,
            R.raw.components_hearts_011,
            R.raw.components_hearts_012,
            R.raw.components_hearts_013,
            R.raw.components_hearts_015,
            R.raw.components_hearts_016,
            R.raw.components_hearts_018,
            R.raw.components_hearts_019,
            R.raw.components_hearts_020,
            R.raw.components_hearts_021,
            R.raw.components_hearts_023,
            R.raw.components_hearts_025,
            R.raw.components_hearts_026,
            R.raw.components_hearts_027,
            R.raw.components_hearts_028,
            R.raw.components_start_001,
            R.raw.components_start_002,
            R.raw.components_start_003,
            R.raw.components_start_004,
            R.raw.deco_003,
            R.raw.deco_006,
            R.raw.tic12,
            R.raw.tic13,
            R.raw.tic25,
            R.raw.tic40,
            R.raw.tic41,
            R.raw.tic42,
            R.raw.tic46,
            R.raw.tic50,
            R.raw.tic54,
            R.raw.tic55,
            R.raw.tic56,
            R.raw.tic58};

    // endregion

    // region Adapters & Data

    private FilterAdapter filterAdapter = null;
    /**
     * Folder list for the image chooser. setupChooseImage creates it, and onPhotosLoaded fills it
     * only while it is empty.
     */
    List<PhotoItem> photoItems;
    /**
     * Paths of the photos in the open folder. FolderImageAdapter reads this outer field directly
     * for its count and its thumbnails.
     */
    private ArrayList<String> folderImagePaths;
    /**
     * Folder under external storage where saved images are written, read from a string resource.
     */
    private String folderName;
    /**
     * Full-screen ad loaded in onCreate and shown after a successful save or share.
     */
    private InterstitialAd interstitialAd;

    // endregion

    // region Image Processing - Bitmaps

    private Paint paint;

    // endregion

    // region File Management

    File cameraFile = null;

    // endregion

    // region Matrices - Touch & Transformation

    Matrix currentMatrix = new Matrix();
    Matrix matrixC = new Matrix();

    /**
     * Set by ApplyFilterTask: true when doInBackground threw, which makes onPostExecute leave the
     * slot view untouched.
     */
    Boolean flag = false;
    /**
     * 1 for save, 2 for share. The click handlers set it before SaveImageTask starts, and the task
     * reads it in onPreExecute and onPostExecute.
     */
    int saveMode = 0;
    /**
     * Success flag of the last SaveImageTask run: true once the file is written and scanned, false
     * on any exception.
     */
    Boolean isEditing = false;

    // endregion

    // region Filter State

    private Boolean inBlackMode = false;

    // endregion

    // region Lifecycle Methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window size is read next and kept for the whole run; frame, canvas and built-frame
        // corner sizes are all derived from frameSize.
        super.onCreate(savedInstanceState);

        // Get display dimensions
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        //noinspection deprecation
        frameSize = display.getWidth();
        //noinspection deprecation
        screenHeight = display.getHeight();
        // Published through AppState for use by other classes.
        AppState.screenHeight = screenHeight;

        // Fullscreen mode for small screens
        if (screenHeight <= 320) {
            // requestWindowFeature must come before setContentView, so the small-screen
            // full-screen check runs before the layout is inflated.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Inflate main layout
        setContentView(R.layout.frame_main);
        appContext = this;
        layoutInflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Initialize main views
        frameImage = (ImageView) findViewById(R.id.imageviewFrame);
        // ImageView.setAlpha(int) takes 0 to 255, so 70 makes the background layer about 27%
        // opaque (70 / 255).
        frameImage.setAlpha(70);
        frameImage2 = (ImageView) findViewById(R.id.imageviewFrame2);
        // Name of the folder that SaveImageTask writes into.
        folderName = getString(R.string.nameSaveSdcard);

        frameHolder = (FrameLayout) findViewById(R.id.mainFrame);
        canvasLayout = (FrameLayout) findViewById(R.id.mainframe_grandparent);
        trashButton = (ImageButton) findViewById(R.id.main_bt_trash_sticker);
        bannerAd = (BannerStandard) this.findViewById(R.id.startAppBanner);

        // Initialize AdMob banner
        bottomBar = (LinearLayout) findViewById(R.id.mainAdViewAreaTop);
        // Banner built in code and placed in the top bar; its request waits for adTimer.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.ADMOBID));
        bottomBar.addView(adView);

        // Delayed ad load
        adTimer = new CountDownTimer(7000, 1000) {
            // onTick does nothing; only the end of the 7000 ms countdown matters.
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The request registers the emulator and a placeholder id as test devices.
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                        .build();
                adView.loadAd(adRequest);

                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLoaded() {
                        // When the AdMob banner fills, the StartApp banner is hidden so the two
                        // never show together.
                        bannerAd.hideBanner();
                    }
                });
            }
        }.start();

        // Initialize all components
        initAddText();
        new FilterThumbnailTask().execute();
        setupFilters();
        setupImageSourcePanel();
        setupChooseFrame();
        initStickerView();
        // setupChooseImage creates photoItems, which the size check below reads, and inflates
        // adPanelView, which setupAds reads next.
        setupChooseImage();
        loadFonts();
        setupBackgrounds();
        setupAds();

        // Load photos from PhotoLoader if needed
        if (photoItems.size() == 0) {
            // With no folders known yet, PhotoLoader is asked for them; the result arrives in
            // onPhotosLoaded.
            folderImagePaths = new ArrayList<String>();
            PhotoLoader.load(this, this);
        }

        new StartupHelper(appContext);

        // Initialize interstitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ADMOBIDFULL));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Marks the interstitial as ready for SaveImageTask.onPostExecute; a failed load
                // clears the mark.
                interstitialLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int error) {
                interstitialLoaded = false;
            }
        });
        // The interstitial request is sent at once, unlike the delayed banner request.
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // endregion

    // region Frame & Photo Management

    public void setupImageSourcePanel() {
        // The panel starts hidden, with the gallery and camera view as its content; an exception
        // is only printed.
        try {
            colorFlipper = (ViewFlipper) findViewById(R.id.main_view_changeColor_frame);
            colorFlipper.setVisibility(View.GONE);

            View galleryCameraView = layoutInflater.inflate(R.layout.view_gallery_camera, null);
            colorFlipper.addView(galleryCameraView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupFilters() {
        // Screens at most 480 px tall use the viewFFilter2 flipper, taller ones use viewFFilter.
        try {
            // Use different flipper based on screen height
            if (screenHeight <= 480) {
                mainFlipper = (ViewFlipper) findViewById(R.id.viewFFilter2);
            } else {
                mainFlipper = (ViewFlipper) findViewById(R.id.viewFFilter);
            }

            View filterView = layoutInflater.inflate(R.layout.view_filter, null);
            filterList = (HorizontalListView) filterView.findViewById(R.id.view_filter_lv_horizon);
            // The adapter shares bitmapList with FilterThumbnailTask, which keeps adding previews
            // to it in the background after this point.
            filterAdapter = new FilterAdapter(appContext, bitmapList);
            filterList.setListAdapter(filterAdapter);

            filterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped position is the filter index: 0 to 11 are PhotoProcessing
                    // effects, and 12 and up blend rawResIds[position - 12].
                    new ApplyFilterTask().execute(position);
                }
            });

            mainFlipper.addView(filterView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blends an overlay resource onto a copy of the photo in MULTIPLY mode. The overlay is
     * decoded, scaled to the photo's size, set as a clamped shader on the paint from
     * FilterThumbnailTask, and drawn as a rectangle over a fresh RGB_565 copy. Returns that copy,
     * also kept in sourceBitmap. If any step throws, for example while paint is still null, it
     * returns the input unchanged.
     */
    public Bitmap applyFilter(Bitmap sourceBitmap2, int resourceId) {
        try {
            Resources res = getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();

            // Decode as RGB_565 on wide screens
            if (frameSize > 720) {
                // RGB_565 uses 2 bytes per pixel instead of 4, halving the overlay's memory on
                // screens wider than 720 px.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
            }

            decodedBitmap = BitmapFactory.decodeResource(res, resourceId, options);
            if (bitmapF != null) {
                // The scaled overlay from the last call is recycled before it is replaced.
                bitmapF.recycle();
            }
            // filter=false means nearest-neighbour scaling; the overlay is stretched to exactly
            // the photo's width and height.
            bitmapF = Bitmap.createScaledBitmap(decodedBitmap, sourceBitmap2.getWidth(), sourceBitmap2.getHeight(), false);
            // copy with isMutable true gives a bitmap the Canvas below can draw into.
            sourceBitmap = sourceBitmap2.copy(Bitmap.Config.RGB_565, true);
            paint.setShader(new BitmapShader(bitmapF, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            Canvas canvas = new Canvas();
            canvas.setBitmap(sourceBitmap);
            // The photo is drawn first, then the overlay rect. With MULTIPLY each channel becomes
            // photo times overlay over 255, so a white overlay pixel leaves the photo unchanged
            // and a black one turns it black.
            canvas.drawBitmap(sourceBitmap2, 0, 0, null);
            canvas.drawRect(0, 0, sourceBitmap2.getWidth(), sourceBitmap2.getHeight(), paint);

            return sourceBitmap;
        } catch (Exception e) {
            // Return original on error
        }
        return sourceBitmap2;
    }

    // endregion

    // region Add Text Methods

    public void initAddText() {
        // Inflates the add-text panel into its flipper. setTextSize(30) without a unit is in
        // scaled pixels.
        try {
            addTextFlipper = (ViewFlipper) findViewById(R.id.viewFAddText);
            addTextView = layoutInflater.inflate(R.layout.view_addtext, null);
            addTextFlipper.addView(addTextView);

            addEditText = (EditText) addTextView.findViewById(R.id.photo_edittext);
            mainTextView = (TextView) findViewById(R.id.main_tv);
            mainTextView.setTextSize(30);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // endregion

    // region Sticker Methods

    public void initStickerView() {
        // Inflates the sticker list into panelGrunge; the adapter shows stickerResIds.
        try {
            View stickerView = layoutInflater.inflate(R.layout.view_sticker, null);
            panelGrunge = (ViewFlipper) findViewById(R.id.viewFSticker);
            panelGrunge.addView(stickerView);

            stickerList = (HorizontalListView) stickerView.findViewById(R.id.view_gv_horizon_Gridview);
            StickerAdapter stickerAdapter = new StickerAdapter(appContext, stickerResIds);
            stickerList.setListAdapter(stickerAdapter);

            stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping a sticker shows the sticker layer, decodes the matching drawable
                    // from stickerIds, adds it at 0.15, and brings out the trash button.
                    MainPhotoArtActivity.photoSortView.setVisibility(View.VISIBLE);
                    stickerBitmap = BitmapFactory.decodeResource(getResources(), stickerIds[position]);
                    MainPhotoArtActivity.photoSortView.addImage(appContext, stickerBitmap, 0.15);
                    MainPhotoArtActivity.showTrash();
                }
            });

            // photoSortView is looked up after the listener is attached; the listener reads it
            // only on a tap, by which time it is set.
            photoSortView = (PhotoSortrView) findViewById(R.id.main_photoview);
            photoSortView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // endregion

    public static int frameStyle = 0;
    Bitmap outputBitmap;
    private Bitmap bitmap1 = null;
    private HorizontalListView galleryList = null;

    // Text Binder
    public void loadFonts()
    {
        // Each font sample in the text panel is drawn in the font it selects; the files come from
        // assets/fonts, as in the font click handlers.
        try
        {
            TextView font1 = (TextView) addTextView.findViewById(R.id.font_text_1);
            TextView font2 = (TextView) addTextView.findViewById(R.id.font_text_2);
            TextView font3 = (TextView) addTextView.findViewById(R.id.font_text_3);
            TextView font4 = (TextView) addTextView.findViewById(R.id.font_text_4);
            TextView font5 = (TextView) addTextView.findViewById(R.id.font_text_5);
            TextView font6 = (TextView) addTextView.findViewById(R.id.font_text_6);
            TextView font7 = (TextView) addTextView.findViewById(R.id.font_text_7);

            font1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font1.ttf"));
            font2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font2.otf"));
            font3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font3.ttf"));
            font4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font4.ttf"));
            font5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font5.ttf"));
            font6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font6.ttf"));
            font7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font7.ttf"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setupBackgrounds()
    {
        try
        {
            // Background panel setup. The list shows backgroundIds, whose entry 0 is a
            // no-background icon followed by the raw backgrounds.
            flipperView = (ViewFlipper) findViewById(R.id.viewFBackground);
            flipperView.setBackgroundResource(R.drawable.bg_sticker);

            galleryList = (HorizontalListView) findViewById(R.id.list_gallery);
            thumbnailAdapter = new ThumbnailAdapter(MainPhotoArtActivity.this, backgroundIds);
            galleryList.setListAdapter(thumbnailAdapter);

            galleryList.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // The click loads bgIds at the same position, so position 0 sets bg0 and
                    // position k sets bgk.
                    frameImage.setImageResource(bgIds[position]);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setupChooseFrame()
    {
        // The frame chooser is visible at start and holds the frame grid plus its own banner.
        chooseFramePanel = (ViewFlipper) findViewById(R.id.main_vf_chooseframe);
        chooseFramePanel.setVisibility(View.VISIBLE);

        chooseFrameView = layoutInflater.inflate(R.layout.view_choose_frame, null);
        chooseFramePanel.addView(chooseFrameView);

        chooseFrameGrid = (GridView) findViewById(R.id.view_choose_frame_gv);
        chooseFrameGrid.setAdapter(new FrameGridAdapter(appContext, frameThumbIds));

        // Columns fit 100 dp squares across the screen width. For example, at density 2 on a 1080
        // px screen, 1080 / 200 = 5.4, truncated to 5 columns.
        float normalWidth = 100;
        float sensitivity = getResources().getDisplayMetrics().density;
        float squareWidth = normalWidth * sensitivity;
        int columns = (int) (getWindowManager().getDefaultDisplay().getWidth() / squareWidth);
        chooseFrameGrid.setNumColumns(columns);

        chooseFrameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // pieceCount is taken from framePieceCounts for every position, in both branches,
                // before frameIndex is derived.
                pieceCount = framePieceCounts[position];
                // Positions 51 to 58 map to frameIndex 13 to 20 (for example 51 - 38 = 13) and are
                // drawn by buildFrameLayout in black mode. The other positions inflate
                // frameLayoutIds[position] through showFrame.
                if (position > 50)
                {
                    frameIndex = position - 38;
                    inBlackMode = true;
                    buildFrameLayout();
                }
                else
                {
                    inBlackMode = false;
                    frameIndex = position;
                    showFrame(frameIndex);
                }
            }
        });

        // The canvas is a frameSize square pushed down by 50 dp (150 px at density 3), leaving
        // room for the top ad bar; showFrame and buildFrameLayout reuse these params.
        frameLayoutParams = new RelativeLayout.LayoutParams(frameSize, frameSize);
        float newSize = 50;
        float adapterImageHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newSize,
                getResources().getDisplayMetrics());
        frameLayoutParams.setMargins(0, (int) adapterImageHeight, 0, 0);
        canvasLayout.setLayoutParams(frameLayoutParams);

        LinearLayout adLayout = (LinearLayout) chooseFrameView.findViewById(R.id.view_choose_frame_adview);

        // A second banner inside the chooser panel, requested at once.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.ADMOBID));
        adLayout.addView(adView);

        adLayout.setGravity(Gravity.CENTER);
        adLayout.bringToFront();
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
        adView.loadAd(adRequest);
    }

    /**
     * Replaces the canvas content with the inflated layout at index, restores the 50 dp top margin
     * and bar, collects the slot views, and closes the chooser.
     */
    public void showFrame(int index)
    {
        float newSize = 50;
        float adapterImageHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newSize,
                getResources().getDisplayMetrics());
        frameLayoutParams.setMargins(0, (int) adapterImageHeight, 0, 0);
        canvasLayout.setLayoutParams(frameLayoutParams);
        bottomBar.setVisibility(View.VISIBLE);

        // The top bar is sized to the screen width by 50 dp.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(frameSize, (int) adapterImageHeight);
        bottomBar.setLayoutParams(layoutParams);

        layoutParams.setMargins(0, 0, 0, 0);

        frameHolder.removeAllViews();
        // Each call inflates a fresh layout, so the old slot views and their listeners go away
        // with frameHolder's old children.
        rootView = layoutInflater.inflate(frameLayoutIds[index], null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mainFrame = (FrameLayout) rootView.findViewById(R.id.mainFrame);

        rootView.setLayoutParams(params);

        mainFrame.setLayoutParams(params);

        // findViewById returns null for an id the layout lacks, so slot views beyond the layout's
        // piece count stay null.
        imageView1 = (ImageView) rootView.findViewById(R.id.imageview1);
        imageView2 = (ImageView) rootView.findViewById(R.id.imageview2);
        imageView3 = (ImageView) rootView.findViewById(R.id.imageview3);
        imageView4 = (ImageView) rootView.findViewById(R.id.imageview4);
        imageView5 = (ImageView) rootView.findViewById(R.id.imageview5);
        imageView6 = (ImageView) rootView.findViewById(R.id.imageview6);
        // From here on the white and black frame buttons change the overlay inside this layout.
        frameImage2 = (ImageView) rootView.findViewById(R.id.imageviewFrame2);
        frameHolder.addView(rootView);

        // The chooser fades out only if it is still visible.
        hidePanel(chooseFramePanel, R.anim.fade_out);
    }

    public void setupAds()
    {
        try
        {

            // adPanelView comes from setupChooseImage, which runs earlier in onCreate; the banner
            // goes into its adViewArea.
            LinearLayout adLayout = (LinearLayout) adPanelView.findViewById(R.id.adViewArea);

            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getString(R.string.ADMOBID));
            adLayout.addView(adView);

            adLayout.setGravity(Gravity.CENTER);
            adLayout.bringToFront();
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
            adView.loadAd(adRequest);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void SaveShareOnclick(View view)
    {
        try
        {
            // saveMode 2 makes SaveImageTask open ShareActivity after writing the file. The task
            // starts only when every slot of the frame has a photo.
            saveMode = 2;
            if (allPhotosChosen())
            {
                new SaveImageTask().execute();
            }
            else
            {
                showToast("Please choose all photo");
            }
        }
        catch (Exception exception)
        {
        }
    }

    public void GrungeOnclick(View view)
    {
        // Opens the background panel through togglePanel, which also closes the other panels; a
        // second press slides it out and shows the bottom bar again on old API levels.
        if (flipperView.getVisibility() == View.GONE)
        {
            togglePanel(flipperView);
        }
        else
        {
            flipperView.setVisibility(View.GONE);

            flipperView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom));

            showBottomBar();
        }
    }

    public void StickerOnclick(View view)
    {
        if (allPhotosChosen())
        {
            // The image-source panel is closed first so it does not sit over the sticker list.
            hidePanel(colorFlipper, R.anim.slide_out_top);

            if (panelGrunge.getVisibility() == View.GONE)
            {

                togglePanel(panelGrunge);
            }
            else
            {
                panelGrunge.setVisibility(View.GONE);
                panelGrunge.setAnimation(AnimationUtils.loadAnimation(appContext, R.anim.slide_out_bottom));

                showBottomBar();
            }
        }
        else
        {
            showToast("Please choose all photo");
        }
    }

    public void Delete_Sticker_Onclick(View view)
    {
        try
        {
            // Removes whichever sticker photoSortView has selected; an exception is only printed.
            photoSortView.deleteSelectedSticker();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Does nothing unless the panel is VISIBLE; the animation plays as the panel goes GONE, and
     * any exception is swallowed.
     */
    public void hidePanel(ViewFlipper panel, int animate)
    {
        try
        {
            if (panel.getVisibility() == View.VISIBLE)
            {
                panel.setVisibility(View.GONE);
                panel.setAnimation(AnimationUtils.loadAnimation(appContext, animate));
            }
        }
        catch (Exception e)
        {
        }

    }

    /**
     * The mirror of hidePanel: a GONE panel becomes VISIBLE with the animation.
     */
    public void slideInPanel(ViewFlipper panel, int animate)
    {
        try
        {
            if (panel.getVisibility() == View.GONE)
            {
                panel.setVisibility(View.VISIBLE);
                panel.setAnimation(AnimationUtils.loadAnimation(appContext, animate));
            }
        }
        catch (Exception e)
        {
        }

    }

    /**
     * Keeps one panel open at a time. The sticker and background panels always close. Then either
     * the filter panel slides in from the right, or, for any other view, the filter panel closes
     * and that view slides up from the bottom.
     */
    public void togglePanel(View colorView)
    {

        if (panelGrunge.getVisibility() == View.VISIBLE)
        {
            panelGrunge.setVisibility(View.GONE);
            panelGrunge.setAnimation(AnimationUtils.loadAnimation(appContext, R.anim.slide_out_bottom));
        }
        if (flipperView.getVisibility() == View.VISIBLE)
        {
            flipperView.setVisibility(View.GONE);
            flipperView.setAnimation(AnimationUtils.loadAnimation(appContext, R.anim.slide_out_bottom));
        }
        if (colorView == mainFlipper)
        {
            if (mainFlipper.getVisibility() == View.GONE)
            {
                mainFlipper.setVisibility(View.VISIBLE);
                mainFlipper.setAnimation(AnimationUtils.loadAnimation(appContext, R.anim.slide_in_right));
            }

        }
        else
        {
            if (mainFlipper.getVisibility() == View.VISIBLE)
            {
                mainFlipper.setVisibility(View.GONE);
                mainFlipper.setAnimation(AnimationUtils.loadAnimation(appContext, R.anim.slide_out_right));
            }

            colorView.setVisibility(View.VISIBLE);
            colorView.setAnimation(AnimationUtils.loadAnimation(appContext, R.anim.slide_in_bottom));
        }
        // On API levels below 14 the bottom bar may hide while a panel is open.
        hideBottomBar();
    }

    /**
     * Cycles the overlay through three white variants: state 1 shows tronResIds, 2 vuongFrameIds,
     * 3 frameResIds2, then back to 1. Each step also sets blackFrameState to the step just shown;
     * for example, after the white step 2 the next black press shows blackFrameSetB. Built frames
     * (inBlackMode) have a single white variant, chosen by applyWhiteFrame.
     */
    public void white_frame_onclick(View view)
    {

        try
        {
            if (inBlackMode)
            {
                applyWhiteFrame();
            }
            else if (whiteFrameState == 1)
            {
                // frameIndex is 0 to 50 here, which matches the 51 entries of each variant table.
                frameImage2.setBackgroundResource(tronResIds[frameIndex]);
                blackFrameState = 1;
                whiteFrameState = 2;
            }
            else if (whiteFrameState == 2)
            {
                frameImage2.setBackgroundResource(vuongFrameIds[frameIndex]);
                blackFrameState = 2;
                whiteFrameState = 3;
            }
            else if (whiteFrameState == 3)
            {
                frameImage2.setBackgroundResource(frameResIds2[frameIndex]);
                blackFrameState = 3;
                whiteFrameState = 1;
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Cycles the black variants: state 1 shows bframeIds, 2 blackFrameSetB, 3 blackFrameSetC, then
     * back to 1. Each step also sets whiteFrameState to the step just shown; built frames go to
     * applyBlackFrame instead.
     */
    public void Black_frame_onclick(View view)
    {
        try
        {
            if (inBlackMode)
            {
                applyBlackFrame();
            }
            else if (blackFrameState == 1)
            {
                frameImage2.setBackgroundResource(bframeIds[frameIndex]);
                blackFrameState = 2;
                whiteFrameState = 1;
            }
            else if (blackFrameState == 2)
            {
                frameImage2.setBackgroundResource(blackFrameSetB[frameIndex]);
                whiteFrameState = 2;
                blackFrameState = 3;
            }
            else if (blackFrameState == 3)
            {
                frameImage2.setBackgroundResource(blackFrameSetC[frameIndex]);

                blackFrameState = 1;
                whiteFrameState = 3;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Sets the single white artwork for built frames 13 to 20, the same drawable buildFrameLayout
     * sets. Any other index leaves the overlay unchanged.
     */
    public void applyWhiteFrame()
    {
        switch (frameIndex)
        {
        case 13:
            frameImage2.setBackgroundResource(R.drawable.frames13);
            break;

        case 14:
            frameImage2.setBackgroundResource(R.drawable.frames14);
            break;

        case 15:
            frameImage2.setBackgroundResource(R.drawable.frames15);
            break;

        case 16:
            frameImage2.setBackgroundResource(R.drawable.frame16);
            break;

        case 17:
            frameImage2.setBackgroundResource(R.drawable.frame17);
            break;

        case 18:
            frameImage2.setBackgroundResource(R.drawable.frame18);

            break;

        case 19:
            frameImage2.setBackgroundResource(R.drawable.frame181);
            break;
        case 20:
            frameImage2.setBackgroundResource(R.drawable.frame182);
            break;

        default:
            break;
        }
    }

    /**
     * Black counterpart of applyWhiteFrame for built frames 13 to 20; other indices leave the
     * overlay unchanged.
     */
    public void applyBlackFrame()
    {
        switch (frameIndex)
        {
        case 13:
            frameImage2.setBackgroundResource(R.drawable.bframes13);
            break;

        case 14:
            frameImage2.setBackgroundResource(R.drawable.bframes14);
            break;

        case 15:
            frameImage2.setBackgroundResource(R.drawable.bframes15);
            break;

        case 16:
            frameImage2.setBackgroundResource(R.drawable.bframe16);
            break;

        case 17:
            frameImage2.setBackgroundResource(R.drawable.bframe17);
            break;

        case 18:
            frameImage2.setBackgroundResource(R.drawable.bframe18);

            break;

        case 19:
            frameImage2.setBackgroundResource(R.drawable.bframe181);
            break;
        case 20:
            frameImage2.setBackgroundResource(R.drawable.bframe182);
            break;

        default:
            break;
        }
    }

    /**
     * Click handler for slot 1 of inflated frames. It shows the source dialog and panel, makes
     * slot 1 the target, and attaches FirstTouchListener once the slot has a photo, after which
     * touches go to that listener.
     */
    public void imageview1Onclick(View view)
    {
        showImageDialog(imageView1);
        AppState.markChosen(appContext);
        selectedImageSlot = 1;
        showImageSourcePanel();
        if (bitmap1 != null)
        {
            imageView1.setOnTouchListener(new FirstTouchListener());
        }
    }

    /**
     * Same as imageview1Onclick, for slot 2 with SecondTouchListener.
     */
    public void imageview2Onclick(View view)
    {
        showImageDialog(imageView2);
        AppState.markChosen(appContext);
        selectedImageSlot = 2;
        showImageSourcePanel();
        if (bitmap2 != null)
        {
            imageView2.setOnTouchListener(new SecondTouchListener());
        }
    }

    /**
     * Same as imageview1Onclick, for slot 3 with ThirdTouchListener.
     */
    public void imageview3Onclick(View view)
    {
        showImageDialog(imageView3);
        AppState.markChosen(appContext);
        selectedImageSlot = 3;
        showImageSourcePanel();
        if (bitmap3 != null)
        {
            imageView3.setOnTouchListener(new ThirdTouchListener());
        }
    }

    /**
     * Same as imageview1Onclick, for slot 4 with FourthTouchListener.
     */
    public void imageview4Onclick(View view)
    {
        showImageDialog(imageView4);
        AppState.markChosen(appContext);
        selectedImageSlot = 4;
        showImageSourcePanel();
        if (bitmap4 != null)
        {
            imageView4.setOnTouchListener(new FourthTouchListener());
        }
    }

    /**
     * Same as imageview1Onclick, for slot 5 with FifthTouchListener.
     */
    public void imageview5Onclick(View view)
    {
        showImageDialog(imageView5);
        AppState.markChosen(appContext);
        selectedImageSlot = 5;
        showImageSourcePanel();
        if (bitmap5 != null)
        {
            imageView5.setOnTouchListener(new FifthTouchListener());
        }
    }

    /**
     * Same as imageview1Onclick, for slot 6 with SixthTouchListener.
     */
    public void imageview6Onclick(View view)
    {
        showImageDialog(imageView6);
        AppState.markChosen(appContext);
        selectedImageSlot = 6;
        showImageSourcePanel();
        if (bitmap6 != null)
        {
            imageView6.setOnTouchListener(new SixthTouchListener());
        }
    }

    /**
     * Builds the dialog once and shows it on every call. Its gallery and camera buttons start the
     * chosen source, then dismiss the dialog.
     */
    public void showImageDialog(ImageView view)
    {
        if (helper == null)
        {
            helper = new ImageSourceDialog(appContext, new ImageSourceDialog.ImageSourceListener() {

                @Override
                public void onGalleryClick()
                {
                    openGallery();
                    helper.dismiss();
                }

                @Override
                public void onCameraClick()
                {
                    openCamera();
                    helper.dismiss();
                }
            });
            helper.show();
        }
        else
        {
            helper.show();
        }
    }

    /**
     * Starts a 20 s timer only if the source panel is hidden at call time. The touch listeners
     * call this before showImageSourcePanel, so the first touch starts the timer and later touches
     * made while the panel is up start no extra timers. When the timer ends, it slides the panel
     * out if it is still visible.
     */
    public void startAutoHideTimer()
    {
        if (colorFlipper.getVisibility() == View.GONE)
        {
            autoHideTimer = new CountDownTimer(20000, 1000) {

                @Override
                public void onTick(long millisUntilFinished)
                {
                }

                @Override
                public void onFinish()
                {
                    if (colorFlipper.getVisibility() == View.VISIBLE)
                    {
                        colorFlipper.setVisibility(View.GONE);
                        colorFlipper.setAnimation(AnimationUtils.loadAnimation(appContext, R.anim.slide_out_top));
                    }
                }
            }.start();
        }
    }

    /**
     *  Starts the camera, writing the photo into the Camera folder
     * */
    private void openCamera()
    {
        try
        {
            File imagesFolder = new File(Environment
                    .getExternalStorageDirectory().toString() + "/Camera/");
            // Creates the Camera folder if it does not exist yet.
            imagesFolder.mkdirs();
            Intent cameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);

            // The file name is timeStamp() after removeChar for '-', '_' and ':', with ".jpg"
            // added.
            String fileName = removeChar(removeChar(removeChar(timeStamp(), '-'), '_'), ':').trim();
            cameraFile = new File(imagesFolder.toString() + "/"
                    + fileName + ".jpg");
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(cameraFile));
            // cameraFile is kept so onActivityResult can load it once the camera returns; request
            // code 0 identifies this request.
            startActivityForResult(cameraIntent, 0);
        }
        catch (ActivityNotFoundException e)
        {
            // Without any activity for ACTION_IMAGE_CAPTURE, the user is told to install one.
            showToast("Install a camera app to take a photo");
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        try
        {
            // Only a successful camera result (request 0) whose file exists is loaded, into
            // whichever slot selectedImageSlot names.
            if (requestCode == 0 && resultCode == RESULT_OK)
            {
                if (cameraFile.exists())
                {
                    loadImagePath(cameraFile.getPath());
                }
            }

        }
        catch (Exception e)
        {
            e.toString();
        }

    }

    private void openGallery()
    {
        // Shows the chooser with its folder grid; the folder list is reloaded only when it is
        // still empty.
        bottomPanel.setVisibility(View.VISIBLE);
        if (photoItems.size() == 0)
        {
            prepareGallery();
            this.folderImagePaths = new ArrayList<String>();
            PhotoLoader.load(this, this);
        }
        frameGrid.setVisibility(View.VISIBLE);
    }

    public void showImageSourcePanel()
    {
        // Slides the source panel in from the top only when it is GONE, so repeated calls do not
        // restart the animation.
        if (colorFlipper.getVisibility() == View.GONE)
        {
            colorFlipper.setVisibility(View.VISIBLE);
            colorFlipper.setAnimation(AnimationUtils.loadAnimation(appContext, R.anim.slide_in_top));
        }
    }

    /**
     * Logs the action name plus each pointer's id and position at debug level. The masked action
     * code indexes the names array, so 5 prints POINTER_DOWN. For pointer actions, the raw action
     * shifted down by ACTION_POINTER_ID_SHIFT is added in brackets.
     */
    private void logTouchEvent(MotionEvent e)
    {
        String[] actions = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };
        StringBuilder sb = new StringBuilder();
        int action = e.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        sb.append("event ACTION_").append(actions[actionCode]);
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP)
        {
            sb.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
            sb.append(")");
        }
        sb.append("[");
        for (int i = 0; i < e.getPointerCount(); i++)
        {
            sb.append("#").append(i);
            sb.append("(pid ").append(e.getPointerId(i));
            sb.append(")=").append((int) e.getX(i));
            sb.append(",").append((int) e.getY(i));
            if (i + 1 < e.getPointerCount())
                sb.append(";");
        }
        sb.append("]");
        Log.d("Touch", sb.toString());
    }

    /**
     * Distance between the first two pointers; for example, points (0,0) and (3,4) give 5. The
     * event must carry at least two pointers.
     */
    private float pointerSpacing(MotionEvent event)
    {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    /**
     * Writes the midpoint of the first two pointers into point; for example, (100,200) and
     * (300,400) give (200,300).
     */
    private void pointerMidpoint(PointF point, MotionEvent event)
    {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, from atan2, so it lies between
     * -180 and 180; dx 10 and dy 10 give 45. The listeners subtract the angle at gesture start to
     * get the turn.
     */
    private float pointerRotation(MotionEvent event)
    {
        double dx = event.getX(0) - event.getX(1);
        double dy = event.getY(0) - event.getY(1);
        double result = Math.atan2(dy, dx);
        Log.d("Rotation ~~~~~~~~~~~~~~~~~", dx + " ## " + dy + " ## " + result + " ## " + Math.toDegrees(result));
        return (float) Math.toDegrees(result);
    }

    public void CameraOnclick(View view)
    {
        openCamera();
    }

    public void GalleryOnclick(View view)
    {
        openGallery();
    }

    public void saveOnclick(View view)
    {
        try
        {
            // saveMode 1 makes SaveImageTask finish with a toast rather than the share screen.
            saveMode = 1;
            if (allPhotosChosen())
            {
                new SaveImageTask().execute();
            }
            else
            {
                showToast("Please choose all photo");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void showToast(String message)
    {
        // Long toast on this activity's context; used for every user-facing message here.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

	/**
	 * Recycled in onDestroy if set.
	 */
	private Bitmap cachedBitmap = null;

	/**
	 * True only when slots 1 to pieceCount all hold a bitmap. With pieceCount 3, bitmaps 1 to 3
	 * must be set and 4 to 6 are ignored. A pieceCount outside 1 to 6, such as the 0 before any
	 * frame is picked, gives false, as does any exception.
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
	 * Formats the current time as yyyy-MM-dd_hh:mm:ss in the PST zone, not the device zone.
	 * openCamera and SaveImageTask strip the separators to get a 14-digit name in the form
	 * yyyyMMddhhmmss.
	 */
	@SuppressLint("SimpleDateFormat") private static final String timeStamp() {
		DateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd_hh:mm:ss");
		dateFormat.setTimeZone(TimeZone.getTimeZone("PST"));
		return dateFormat.format(new Date()); }
	
	/**
	 * Returns s with every occurrence of c removed; for example, removeChar("12:30:05", ':') gives
	 * "123005". j counts the kept characters, so the final setLength cuts off the unused tail. An
	 * empty s gives an empty string.
	 */
	public static String removeChar(String s,char c)
	{ 
	  int j=0;

	  StringBuffer buf=new StringBuffer(s.length());
	  // setLength pads the buffer with NUL characters, which lets setCharAt write at any index
	  // below the length.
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
		// Back unwinds one level. Open editing panels close first; inside the image chooser, a
		// photo grid returns to the folder grid, and a folder grid closes the chooser. With
		// nothing open, the editor resets to the frame chooser, and on the chooser itself the
		// activity finishes.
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
					hidePanel(mainFlipper, R.anim.slide_out_right);
					hidePanel(flipperView, R.anim.slide_out_right);
					hidePanel(panelGrunge, R.anim.slide_out_bottom);
					showBottomBar();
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

				// Returning true consumes Back so the default handler does not also finish the
				// activity; an exception skips this and falls through to super.
				return true;
			}
		    catch(Exception te) {}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void resetEditor()
	{
		// Returns the screen to the frame chooser. It hides the top bar and trash, empties the
		// sticker layer, restores bg0, forgets all six photos and the built-frame pieces, and
		// clears the frame overlay.
		bottomBar.setVisibility(View.GONE);
		slideInPanel(chooseFramePanel, R.anim.fade_in);
		trashButton.setVisibility(View.GONE);
		if(photoSortView!=null)
		{
		photoSortView.clear();
		photoSortView.setVisibility(View.GONE);
		}
		frameImage.setImageResource(bgIds[0]);
		// With the bitmaps cleared, allPhotosChosen stays false until new photos are loaded.
		bitmap1= null;
		bitmap2= null;
		bitmap3= null;
		bitmap4= null;
		bitmap5= null;
		bitmap6= null;
		mainFrame= null;
		stickerContainer = null;
		touchListener1 = null;
		touchListener2= null;
		touchListener3 = null;
		touchListener4 = null;
		frameImage2.setBackgroundColor(Color.TRANSPARENT);
	}
	
		public void AddTextOnclick(View v) {
		
		// Text can be added only when every slot has a photo; the source panel is closed first,
		// and a second press closes the text panel.
		if(allPhotosChosen())
		{
		hidePanel(colorFlipper, R.anim.slide_out_top);
		if(addTextFlipper.getVisibility() == View.VISIBLE)
		{
			hideAddTextPanel();
		}
		else
		{
			// The filter and background panels are hidden at once, without animation, before the
			// text panel slides in.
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
			showBottomBar();
		}

		public void BtnAddTextDoneClick(View v) {
			try{
				// Empty text just closes the panel.
				if(addEditText.getText().toString().equals(""))
					hideAddTextPanel();
				else
				{
					photoSortView.setVisibility(View.VISIBLE);
					fileName= addEditText.getText().toString();
					mainTextView.setTypeface(titleTypeface);
					mainTextView.setText(fileName);
					// createBitmap needs a width and height above zero, so the preview view must
					// already be laid out. ARGB_8888 keeps alpha, so transparent areas of the
					// drawn view stay transparent.
					thumbnailBitmap =Bitmap.createBitmap(mainTextView.getWidth(), mainTextView.getHeight(), Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(thumbnailBitmap);
					mainTextView.draw(canvas);
					// Text is added at 0.5, where stickers are added at 0.15.
					photoSortView.addImage(appContext,  thumbnailBitmap, 0.5);
					hideAddTextPanel();
					showTrash();
					addEditText.setText("");

						// After adding, the edit box and preview go back to 50dp in the default
						// font, keeping the color held in textColor.
						float topSizeFont =TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
					addEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, topSizeFont);
						addEditText.setTextColor(textColor);
						addEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/timeNewRoman.ttf"));
	
						mainTextView.setText("");
						mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, topSizeFont);
						mainTextView.setTextColor(textColor);
						mainTextView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/timeNewRoman.ttf"));

 				}
		}catch(Exception ex)
		{
			
		}
		}

	/**
	 * Each font button loads its asset and styles the edit box only; the preview gets
	 * titleTypeface when Done is pressed.
	 */
	public void font1_Onclick(View v) {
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

	/**
	 * Applies the typeface to the edit box only; the preview text view is styled later in
	 * BtnAddTextDoneClick.
	 */
	private void applyTypeface(Typeface typeface) {
		addEditText.setTypeface(typeface);
	}

		public void iv_color_black(View v) {
		// textColor holds the current text color as an ARGB int; it is reused when the text
		// panel is reset after adding text.
		textColor= Color.BLACK;
		applyTextColor(textColor);
	}

	/**
	 * Each color button stores its color in textColor and applies it to both text views.
	 */
	public void iv_color_white(View v) {
		textColor= Color.WHITE;
		applyTextColor(textColor);
	}

	public void iv_color_blue(View v) {
		textColor= Color.BLUE;
		applyTextColor(textColor);
	}

	public void iv_color_gray(View v) {
		textColor= Color.GRAY;
		applyTextColor(textColor);
	}

	public void iv_color_green(View v) {
		textColor= Color.GREEN;
		applyTextColor(textColor);
	}

	public void iv_color_red(View v) {
		textColor= Color.RED;
		applyTextColor(textColor);
	}

	public void iv_color_yellow(View v) {
		textColor= Color.YELLOW;
		applyTextColor(textColor);
	}

	public void iv_color_orange(View v) {
		// Colors without a Color constant are parsed from #RRGGBB strings, which parseColor gives
		// full opacity.
		textColor= Color.parseColor("#ff8c00");
		applyTextColor(textColor);
	}

	public void color_navy(View v) {
		textColor= Color.parseColor("#000080");
		applyTextColor(textColor);
	}

	public void color_brown(View v) {
		textColor= Color.parseColor("#8b4513");
		applyTextColor(textColor);
	}

	public void color_light_slate_blue(View v) {
		textColor= Color.parseColor("#8470ff");
		applyTextColor(textColor);
	}

	public void color_deeppink(View v) {
		textColor= Color.parseColor("#ff1493");
		applyTextColor(textColor);
	}

	/**
	 * Colors both the edit box and the preview, so the rendered text matches what was typed.
	 */
	private void applyTextColor(int textColor) {
		addEditText.setTextColor(textColor);
		mainTextView.setTextColor(textColor);
	}

	/**
	 * Static so the sticker listener can call it. The first call slides the button in; later
	 * calls, while it is already visible, rock it 0 to 40 to 0 degrees over 1000 ms.
	 */
	public static void showTrash() {
    	 if(trashButton.getVisibility() == View.GONE)
    	 {
	        trashButton.setVisibility(View.VISIBLE);
	        trashButton.setAnimation(AnimationUtils.loadAnimation(appContext, R.anim.slide_in_left));
    	 }
    	 else
    	 {
    		 ObjectAnimator.ofFloat(trashButton, "rotation", 0, 40, 0).setDuration(1000L).start();
    	 }
    }

    /**
     * Hides the trash button at once and plays a slide-out animation.
     */
    public static void hideTrash() {
    	trashButton.setVisibility(View.GONE);
    	trashButton.setAnimation(AnimationUtils.loadAnimation(appContext, R.anim.slide_out_left));
    	
    }
	/**
	* Set up the folder and image pickers
	*/

	public void setupChooseImage()
	{
		// Inflates the chooser view, which setupAds later reaches as adPanelView, into the bottom
		// panel and finds its two grids.
		adPanelView= layoutInflater.inflate(R.layout.view_choose_image_sd, null);
		bottomPanel= (ViewFlipper)findViewById(R.id.main_vf_choose_image);
		bottomPanel.addView(adPanelView);
		stickerGrid= (GridView)adPanelView.findViewById(R.id.chooseImageGrid);
		frameGrid= (GridView)adPanelView.findViewById(R.id.chooseImage_LvFolder);

		// A folder tap hides the folder grid and lists that folder's photos in the photo grid.
		frameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String folderPath= photoItems.get(position).getPath();
				frameGrid.setVisibility(View.GONE);
				showFolderImages(folderPath);		
			}
			
		});
		// photoItems is created after the listener is attached but before any tap can read it, and
		// before onCreate checks its size.
		photoItems= new ArrayList<PhotoItem>();
		frameAdapter= new FolderAdapter(this, photoItems);
		frameGrid.setAdapter(frameAdapter);
	}

	public void showFolderImages( String folderPath) {
		try {
			// Photo grid for one folder.
			stickerGrid.setVisibility(View.VISIBLE);
			// images whose path contains the folder, newest first
			String columns[] = new String[] {MediaStore.Images.ImageColumns.DATA,
					MediaStore.Images.ImageColumns._ID};
			// LIKE with %folderPath% matches every image whose stored path contains the folder
			// string, newest DATE_ADDED first. managedQuery ties the cursor's lifecycle to the
			// activity.
			Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					columns, MediaStore.Images.ImageColumns.DATA + " like ? ",
					new String[] {"%"+folderPath +"%"}, MediaStore.Images.Media.DATE_ADDED + " DESC");

			// The same list object is cleared and refilled so the adapter, which reads
			// folderImagePaths, sees the new contents.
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
				// On later folders the existing adapter is reused; it clears its loader cache
				// before being told the data changed.
				gridAdapter.release();
				gridAdapter.notifyDataSetChanged();
			}

			// Rows are copied by absolute position into the path list, one DATA path per row.
			for (int i= 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				int dataColumnIndex= cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				folderImagePaths.add(cursor.getString(dataColumnIndex));
			}

			stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					String imagePath= folderImagePaths.get(position).toString();

					// The photo goes into the slot chosen before the chooser opened, and that
					// slot's gesture listener is attached so the photo can then be moved and
					// zoomed.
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
							imageView3.setOnTouchListener(new ThirdTouchListener());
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
			// Any failure while querying or filling the grid shows this toast.
			showToast("Images can't load, Please try later");
		}
	}

	private void loadImagePath(String path) {
		try {
			// Decodes the file into the selected slot at the slot view's size and gives that slot
			// a fresh identity matrix, so a new photo starts untransformed. The touch listeners
			// read the matrix fields on every event, so they pick up the new objects.
			switch (selectedImageSlot) {
				case 1:
					currentMatrix= new Matrix();
					imageView1.setImageMatrix(currentMatrix);
					// decode at the size of the target view
					scrollX= imageView1.getWidth();
					scrollY= imageView1.getHeight();
					// Built frames decode every slot to a half-frame square; with frameSize 1080
					// the target is 540 x 540.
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
						// In built frames, slot 2 starts moved right by half the frame (540 px at
						// 1080), slot 3 right and down, and slot 4 down, so the four photos begin
						// in different quarters of the frame.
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
					// Slots 5 and 6 occur only in inflated frames, so they get no built-frame
					// offset.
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
		} catch(Exception e){
			// Any decode failure shows this toast; the slot keeps its new matrix.
			showToast("Image can't load, Please try later");
		}
	}

	/**
	 * Release memory
	 */

	@Override
	protected void onDestroy() {
		// Frees slot, filter, text and sticker bitmaps and the adapters, and drops the large
		// resource tables. adTimer is cancelled so its onFinish cannot request an ad after the
		// activity is gone.
		super.onDestroy();
		adTimer.cancel();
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
		// Static fields such as photoSortView and sharedBitmap are cleared too, since they would
		// otherwise outlive this activity.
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
		// Matrices and tables are set to null so they can be garbage collected before System.gc is
		// requested.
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

	public void hideBottomBar() {
		// The bar is hidden only on API levels below 14, and only when its top sits below half the
		// frame size.
		if((Build.VERSION.SDK_INT < 14 && bottomBar.getTop() > frameSize/2)) {
			bottomBar.setVisibility(View.GONE);
		}
	}

	public void showBottomBar() {
		// Counterpart to hideBottomBar: re-shows the bar before API 14 and does nothing on later
		// versions.
		if(Build.VERSION.SDK_INT < 14) {
			// On API 14 and up this does nothing.
			bottomBar.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Square frameSize params shared by mainFrame and stickerContainer in buildFrameLayout,
	 * created on first use.
	 */
	RelativeLayout.LayoutParams frameParams;
	/**
	 * Corner points of the built-frame pieces. touchpointN to touchpointN_forth are the four
	 * corners of piece N; the fiveup and sixup families add fifth and sixth corners for pieces 1
	 * to 4; and fiveandsix holds the last touch on the overlay. A point left at (0,0) marks a
	 * corner as absent.
	 */
	private TouchPoint touchpoint1, touchpoint2, touchpoint3, touchpoint4, touchpoint1_second, touchpoint2_second,
			touchpoint3_second, touchpoint4_second, touchpoint1_third, touchpoint2_third, touchpoint3_third, 
			touchpoint4_third, touchpoint1_forth, touchpoint2_forth, 
			touchpoint3_forth, touchpoint4_forth, fiveup, fiveup_second, fiveup_third,
			fiveup_forth, sixup, sixup_second, sixup_third,
			sixup_forth, fiveandsix;

	/**
	 * Piece views of the built frames, one per slot 1 to 4. Each is a ViewGroup built from its
	 * corner points that wraps one slot ImageView.
	 */
	private FramePieceOne touchListener1;
	private FramePieceTwo touchListener2;
	private ColorTouchListener touchListener3;
	private FontTouchListener touchListener4;

	/**
	 * Builds frames 13 to 20 in code. Four MATRIX-scaled slot views are wrapped in piece views
	 * shaped by corner points scaled to frameSize, and a transparent overlay on top hit-tests each
	 * touch against those polygons. The hit test enables the touched slot and asks for a photo
	 * when that slot is empty. It runs in black mode, so the frame buttons use applyWhiteFrame and
	 * applyBlackFrame.
	 */
	public void buildFrameLayout() {
		frameHolder.removeAllViews();
		// On API 14 and up, the canvas keeps its 50 dp top margin under the ad bar. Below 14, the
		// canvas sits at the top and the 50 dp bar is pushed down by frameSize to sit below it.
		if (Build.VERSION.SDK_INT >= 14) {
			bottomBar.setVisibility(View.VISIBLE);
			canvasLayout.setLayoutParams(frameLayoutParams);
			float heght = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
			frameLayoutParams.setMargins(0, (int) heght, 0, 0);
		} else {
			canvasLayout.setLayoutParams(frameLayoutParams);
			frameLayoutParams.setMargins(0, 0, 0, 0);
			bottomBar.setVisibility(View.VISIBLE);
			float heights = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
			RelativeLayout.LayoutParams layoutparm = new RelativeLayout.LayoutParams(frameSize, (int) heights);
			bottomBar.setLayoutParams(layoutparm);
			layoutparm.setMargins(0, frameSize, 0, 0);
		}
		if (frameParams == null)
			frameParams = new RelativeLayout.LayoutParams(frameSize, frameSize);

		// A new mainFrame is made each call, while stickerContainer and frameParams are created
		// once and reused.
		mainFrame = new FrameLayout(appContext);
		if (stickerContainer == null)
			stickerContainer = new FrameLayout(appContext);
		mainFrame.setLayoutParams(frameParams);
		stickerContainer.setLayoutParams(frameParams);
		// The inflated overlay was removed with frameHolder's children, so the overlay is looked
		// up again in the activity's own layout.
		frameImage2 = (ImageView) findViewById(R.id.imageviewFrame2);
		imageView1 = new ImageView(this);
		// MATRIX scale type makes each image follow setImageMatrix, which loadImagePath and the
		// gesture listeners drive.
		imageView1.setScaleType(ImageView.ScaleType.MATRIX);
		imageView2 = new ImageView(this);
		imageView2.setScaleType(ImageView.ScaleType.MATRIX);
		imageView3 = new ImageView(this);
		imageView3.setScaleType(ImageView.ScaleType.MATRIX);
		imageView4 = new ImageView(this);
		imageView4.setScaleType(ImageView.ScaleType.MATRIX);
		//Matrix
		currentMatrix = new Matrix();
		baseMatrix2 = new Matrix();
		matrix3 = new Matrix();
		matrix4 = new Matrix();
		// The listeners are attached now; each shows the source dialog until its slot has a photo.
		imageView1.setOnTouchListener(new FirstTouchListener());
		imageView2.setOnTouchListener(new SecondTouchListener());
		imageView3.setOnTouchListener(new ThirdTouchListener());
		try {
			imageView4.setOnTouchListener(new FourthTouchListener());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every point is reset to (0,0) before the switch. The overlay's hit test chooses
		// triangle, quad, pentagon or hexagon by which points are still zero.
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
		// Each case sets the artwork, the slot count and the corners in pixels as fractions of
		// frameSize. For frame 13 at frameSize 1080, piece 1 runs (0,0), (410.4,0), (540,540),
		// (0,648); the last coordinate comes from integer division (3240 / 5).
		switch(frameIndex)
		  {
		  case 13:
			  frameImage2.setBackgroundResource(R.drawable.frames13);
			  pieceCount = 4;
			  touchpoint1.set(0,0);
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
		  // Frame 14: at 1080, piece 1's top-right x is 1080 / 1.6 = 675 and its lower-left y is
		  // 1080 / 2.38, about 453.8.
		  case 14: pieceCount = 4;
		  			  frameImage2.setBackgroundResource(R.drawable.frames14);
					  touchpoint1.set(1,1);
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
		  // Three quads. touchListener4 is not rebuilt and the fourth points stay zero, so the
		  // fourth slot is skipped when views are added.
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
		  // Every piece of frame 16 gets fifth and sixth corners; at 1080, piece 1 adds (270,400)
		  // and (1,540).
		  case 16:  pieceCount = 4;
		  			  frameImage2.setBackgroundResource(R.drawable.frame16);
					  touchpoint1.set(1,1);
					  touchpoint1_second.set(frameSize/2, 1);
					  touchpoint1_third.set(frameSize/1.66, frameSize/4);
					  touchpoint1_forth.set(frameSize/2, frameSize/2);
					  fiveup.set(frameSize/4, frameSize/2.7);
					  sixup.set(1, frameSize/2);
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
		  // Pieces 1 and 3 leave their fourth corner at (0,0), so the hit test treats them as
		  // triangles; piece 2 is a quad. At 1080, piece 1's third corner is (2,545).
		  case 17: frameImage2.setBackgroundResource(R.drawable.frame17);
				  	pieceCount = 3;
 				      touchpoint1.set(0, 0);
 				      touchpoint1_second.set(frameSize, 0);
 				      touchpoint1_third.set(2, frameSize*0.5+5);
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
		  // Four quads; at 1080, piece 3 starts at about (568.4,627.9).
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
		  // Three triangles whose fourth corners stay zero; at 1080 the shared inner corner is
		  // (535,554).
		  case 19: pieceCount = 3;
		  			frameImage2.setBackgroundResource(R.drawable.frame181);
		  			 touchpoint1.set(1,1);
		  			touchpoint1_second.set(frameSize, 8);
		  			touchpoint1_third.set(10, frameSize);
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
		  // Pieces 1 and 3 get a fifth corner and are tested as pentagons; pieces 2 and 4 stay
		  // quads. At 1080, 1080 / 1.51 is about 715.2.
		  case 20: pieceCount = 4;
		  			frameImage2.setBackgroundResource(R.drawable.frame182);
		  			touchpoint1.set(1, 1);
		  		  touchpoint1_second.set((frameSize)/2.38, 1);
		  		  touchpoint1_third.set((frameSize)/1.66, (frameSize)/3.03);
				  touchpoint1_forth.set((frameSize)/2.63, (frameSize)/1.51);
				  fiveup.set(1, frameSize/1.51);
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
			// On API 12 and up, the piece views use software layers; the fourth only for
			// four-piece frames.
			if (Build.VERSION.SDK_INT > 11) {
			    touchListener1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			    touchListener2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			    touchListener3.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			    if(pieceCount==4)
			    	touchListener4.setLayerType(View.LAYER_TYPE_SOFTWARE, null);			    
			}
		} catch (Exception e) {
		}
		
        // ViewGroups skip onDraw by default; setWillNotDraw(false) makes them run it.
        touchListener1.setWillNotDraw(false);
        touchListener2.setWillNotDraw(false);
        touchListener3.setWillNotDraw(false);
  		touchListener1.addView(imageView1);
  		touchListener2.addView(imageView2);
  		touchListener3.addView(imageView3);
		mainFrame.addView(touchListener1);
		mainFrame.addView(touchListener2);
		mainFrame.addView(touchListener3);
  		// Only four-piece frames add the fourth piece, so three-piece frames show three photos.
  		if(pieceCount==4){
  			touchListener4.setWillNotDraw(false);
  			touchListener4.addView(imageView4);
  			mainFrame.addView(touchListener4);
  		}
  		// stickerContainer is added last, so it lies on top and receives touches first.
  		frameHolder.addView(mainFrame);
  		frameHolder.addView(stickerContainer);
  		// Finds the frame piece under the touch and asks for a picture when that piece is still empty
  		stickerContainer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The touch point is stored, then all four slot views are disabled and only a
				// piece that contains the point is enabled again. A disabled view does not call
				// its OnTouchListener, so the gesture reaches the matching photo only.
				fiveandsix.set(event.getX(), event.getY());
				disablePreviews();
				try {
					// A nonzero sixup makes piece 1 a hexagon; otherwise a nonzero fiveup makes it
					// a pentagon, a zero fourth corner a triangle, and anything else a quad.
					if((sixup.getX()!=0.0)&&(sixup.getY()!=0.0)){
						if(PieceHitTester.containsHexagon(touchpoint1, touchpoint1_second, touchpoint1_third, touchpoint1_forth
								,fiveup,sixup
								,fiveandsix)){
							bindImageView(imageView1);
							if(bitmap1==null){
								// selectedImageSlot (1 to 4) records which piece the next loaded
								// picture belongs to.
								selectedImageSlot=1;
								showImageSourcePanel();
							}
						}
					}else if((fiveup.getX()!=0.0)&&(fiveup.getY()!=0.0)){
						if(PieceHitTester.containsPentagon(touchpoint1, touchpoint1_second, touchpoint1_third, touchpoint1_forth
								,fiveup
								,fiveandsix)){
							bindImageView(imageView1);
							if(bitmap1==null){
								selectedImageSlot=1;
								showImageSourcePanel();
							}
						}
					}else if((touchpoint1_forth.getX()==0.0)&&(touchpoint1_forth.getY()==0.0)){
						if(PieceHitTester.containsTriangle(touchpoint1, touchpoint1_second, touchpoint1_third,
								fiveandsix)){
							bindImageView(imageView1);
							if(bitmap1==null){
								selectedImageSlot=1;
								showImageSourcePanel();
							}
						}
					}else if(PieceHitTester.containsQuad(touchpoint1, touchpoint1_second, touchpoint1_third, touchpoint1_forth, fiveandsix)){
						bindImageView(imageView1);
						if(bitmap1==null){
							selectedImageSlot=1;
							showImageSourcePanel();
						}
					}
					// Piece 2 is tested even if piece 1 already matched. There is no early exit,
					// so a touch on a shared edge can bind more than one image view, and the last
					// match wins selectedImageSlot.
					if((sixup_second.getX()!=0.0)&&(sixup_second.getY()!=0.0)){
						if(PieceHitTester.containsHexagon(touchpoint2, touchpoint2_second, touchpoint2_third, touchpoint2_forth
								,fiveup_second,sixup_second
								,fiveandsix)){
							bindImageView(imageView2);
							if(bitmap2==null){
								selectedImageSlot=2;
								showImageSourcePanel();
								// Unlike the other pieces, an empty piece 2 also opens the source
								// dialog straight away.
								showImageDialog(imageView2);
							}
						}
					}else if((fiveup_second.getX()!=0.0)&&(fiveup_second.getY()!=0.0)){
						if(PieceHitTester.containsPentagon(touchpoint2, touchpoint2_second, touchpoint2_third, touchpoint2_forth
								,fiveup_second
								,fiveandsix)){
							bindImageView(imageView2);
							if(bitmap2==null){
								selectedImageSlot=2;
								showImageSourcePanel();
								showImageDialog(imageView2);
							}
						}
					}else if((touchpoint2_forth.getX()==0.0)&&(touchpoint2_forth.getY()==0.0)){
						if(PieceHitTester.containsTriangle(touchpoint2, touchpoint2_second, touchpoint2_third,
								fiveandsix)){
							bindImageView(imageView2);
							if(bitmap2==null){
								selectedImageSlot=2;
								showImageSourcePanel();
								showImageDialog(imageView2);
							}
						}
					}else if(PieceHitTester.containsQuad(touchpoint2, touchpoint2_second, touchpoint2_third, touchpoint2_forth, fiveandsix)){
						bindImageView(imageView2);
						if(bitmap2==null){
							selectedImageSlot=2;
							showImageSourcePanel();
							showImageDialog(imageView2);
						}
					}
					// Piece 3 is tested the same way with its own third-family points.
					if((sixup_third.getX()!=0.0)&&(sixup_third.getY()!=0.0)){
						if(PieceHitTester.containsHexagon(touchpoint3, touchpoint3_second, touchpoint3_third, touchpoint3_forth
								,fiveup_third,sixup_third
								,fiveandsix)){
							bindImageView(imageView3);
							if(bitmap3==null){
								selectedImageSlot=3;
								showImageSourcePanel();
							}
						}
					}else if((fiveup_third.getX()!=0.0)&&(fiveup_third.getY()!=0.0)){
						if(PieceHitTester.containsPentagon(touchpoint3, touchpoint3_second, touchpoint3_third, touchpoint3_forth
								,fiveup_third
								,fiveandsix)){
							bindImageView(imageView3);
							if(bitmap3==null){
								selectedImageSlot=3;
								showImageSourcePanel();
							}
						}
					}else if((touchpoint3_forth.getX()==0.0)&&(touchpoint3_forth.getY()==0.0)){
						if(PieceHitTester.containsTriangle(touchpoint3, touchpoint3_second, touchpoint3_third,
								fiveandsix)){
							bindImageView(imageView3);
							if(bitmap3==null){
								selectedImageSlot=3;
								showImageSourcePanel();
							}
						}
					}else if(PieceHitTester.containsQuad(touchpoint3, touchpoint3_second, touchpoint3_third, touchpoint3_forth, fiveandsix)){
						bindImageView(imageView3);
						if(bitmap3==null){
							selectedImageSlot=3;
							showImageSourcePanel();
						}
					}
					if((sixup_forth.getX()!=0.0)&&(sixup_forth.getY()!=0.0)){
						if(PieceHitTester.containsHexagon(touchpoint4, touchpoint4_second, touchpoint4_third, touchpoint4_forth
								,fiveup_forth,sixup_forth
								,fiveandsix)){
							bindImageView(imageView4);
							if(bitmap4==null){
								selectedImageSlot=4;
								showImageSourcePanel();
							}
						}
					}else if((fiveup_forth.getX()!=0.0)&&(fiveup_forth.getY()!=0.0)){
						if(PieceHitTester.containsPentagon(touchpoint4, touchpoint4_second, touchpoint4_third, touchpoint4_forth
								,fiveup_forth
								,fiveandsix)){
							bindImageView(imageView4);
							if(bitmap4==null){
								selectedImageSlot=4;
								showImageSourcePanel();
							}
						}
					}else if(pieceCount==4){
						if((touchpoint4_forth.getX()==0.0)&&(touchpoint4_forth.getY()==0.0)){
							if(PieceHitTester.containsTriangle(touchpoint4, touchpoint4_second, touchpoint4_third,
									fiveandsix)){
								bindImageView(imageView4);
								if(bitmap4==null){
									selectedImageSlot=4;
									showImageSourcePanel();
								}
							}
						}else if(PieceHitTester.containsQuad(touchpoint4, touchpoint4_second, touchpoint4_third, touchpoint4_forth, fiveandsix)){
							bindImageView(imageView4);
							if(bitmap4==null){
								selectedImageSlot=4;
								showImageSourcePanel();
							}
						}
					}
				} catch (Exception e) {
				}
  				// Returning false leaves the event unconsumed, so it goes on to the views below,
  				// where the enabled slot view handles it.
  				return false;
			}
		});	
		// The chooser fades out once the built frame is in place.
		hidePanel(chooseFramePanel, R.anim.fade_out);
	}

    /**
     * Snapshot of canvasLayout, built in SaveImageTask.onPreExecute on the UI thread, compressed
     * in doInBackground, and released in onPostExecute.
     */
    public static Bitmap drawingCache;
    View currentView;
    ImageSourceDialog imageSourceDialog;

	/**
	 * Applies filter number params[0] to the selected slot off the UI thread, then shows the
	 * result in that slot's view. The bitmapN fields are never reassigned, so each filter starts
	 * from the slot's stored photo, not from the previous result.
	 */
	private class ApplyFilterTask extends AsyncTask<Integer, Void, String> {
		int effectLevel;    	
		LoadingDialog progressDialog;
		
		@Override
		protected String doInBackground(Integer... params) {				
		      try {
		    	// currentBitmap is first pointed at the selected slot's photo; if that slot is
		    	// empty, it keeps whatever the last run left.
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
			// Indices 0 to 11 go to PhotoProcessing.a; 12 and up blend rawResIds[index - 12]
			// through applyFilter, so index 15 uses the fourth overlay.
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
			// flag false tells onPostExecute the run finished without an exception.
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
					// On success the result is shown, or the plain photo when either the result or
					// the photo is null; onPostExecute runs on the UI thread, where views may be
					// changed.
					if (!flag) {
						switch (selectedImageSlot) {
						case 1:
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
         		// The dialog is dismissed even after a failure.
         		progressDialog.dismiss();
         		System.gc();
		    }

		    @Override
		    protected void onPreExecute() {
		    	
		      super.onPreExecute();
		      try {
					// The loading dialog is created on first use and cannot be cancelled, so the
					// user waits for the filter to finish.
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
 * Enables only the given slot view among slots 1 to 4; the overlay's hit test calls it with the
 * touched piece's view.
 */
private void bindImageView(ImageView currentView) {		
		imageView1.setEnabled(false);
		imageView2.setEnabled(false);
		imageView3.setEnabled(false);
		imageView4.setEnabled(false);
		currentView.setEnabled(true);
	}
	/**
	 * Disables slots 1 to 4 so none reacts until the hit test enables one.
	 */
	private void disablePreviews() {		
			imageView1.setEnabled(false);
			imageView2.setEnabled(false);
			imageView3.setEnabled(false);
			imageView4.setEnabled(false);
	}

  /**
   * Slot 1's matrix at gesture start; FirstTouchListener rebuilds currentMatrix from it on each
   * move.
   */
  Matrix savedMatrix = new Matrix();

/**
 * PhotoLoader callback. The folder list is filled only while it is empty, so repeated loads do not
 * duplicate entries, and then the grid is refreshed. onPhotoListReady is called on success and
 * after a failure.
 */
@Override
public void onPhotosLoaded(List<PhotoItem> items) {
    try {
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

/**
 * Gesture handler of slot 1 and the pattern for the five other slots. Touching an empty slot opens
 * the source dialog. With a photo, one finger drags it and two fingers zoom and rotate it. Each
 * move rebuilds currentMatrix from savedMatrix, taken at gesture start, so the result depends only
 * on the current finger positions, not on how many move events came before.
 */
private class FirstTouchListener implements View.OnTouchListener {
	
	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every touch restarts the source-panel flow and makes slot 1 the target of filters and
		// new photos.
		startAutoHideTimer();
		showImageSourcePanel();
		selectedImageSlot = 1;
		
		if (bitmap1 == null) {
			showImageDialog(imageView1);		
		} else {
			// With a photo present, every touch opens the filter panel and closes the background
			// panel.
			togglePanel(mainFlipper);
			flipperView.setVisibility(View.GONE);
			ImageView view = (ImageView) v;
			logTouchEvent(event);
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// DOWN saves the matrix and the finger position and starts a drag; lastTouchCoords
				// null turns rotation off.
				savedMatrix.set(currentMatrix);
				downPoint.set(event.getX(), event.getY());
				Log.d("Touch", "mode=DRAG");
				touchMode = DRAG;
				lastTouchCoords = null;
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// Mode 0 makes later MOVE events do nothing until the next DOWN. Lifting one of
				// two fingers therefore freezes the image rather than jumping to a drag from the
				// old start point.
				touchMode = 0;
				Log.d("Touch", "mode=NONE");
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				oldDistance = pointerSpacing(event);
				Log.d("Touch", "oldDist=" + oldDistance);
				// Fingers less than 10 px apart are ignored, so the start distance used as a
				// divisor is never tiny; otherwise zoom begins around their midpoint with the
				// starting angle recorded.
				if (oldDistance > 10f) {
					savedMatrix.set(currentMatrix);
					pointerMidpoint(midPoint, event);
					touchMode = ZOOM;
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
				if (touchMode == DRAG) {					
					currentMatrix.set(savedMatrix);
					// Drag offset from the start: down at (100,100) and now at (130,90) moves the
					// saved image by (30,-10).
					float dx = event.getX() - downPoint.x;
					float dy = event.getY() - downPoint.y;
						currentMatrix.postTranslate(dx, dy);
				} else if (touchMode == ZOOM) {
					float newDist = pointerSpacing(event);
					Log.d("Touch", "newDist=" + newDist);
					currentMatrix.set(savedMatrix);
					if (newDist > 10f) {
						// Scale is current spacing over starting spacing, centred on the start
						// midpoint: 150 px now against 100 px at start gives 1.5.
						float tScale = (newDist / oldDistance);
						currentMatrix.postScale(tScale, tScale, midPoint.x,
								midPoint.y);
					}
					if (lastTouchCoords != null) {						
						 newRotation = pointerRotation(event);
						 Log.d("Degreeeeeeeeeee","newRot="+newRotation); 
						 float r = newRotation - oldRotation;
						 // Turn is the change in finger angle since zoom began, about the view's
						 // centre and applied after the scale.
						 currentMatrix.postRotate(r, view.getMeasuredWidth()/2, view.getMeasuredHeight()/2);
					}
				}
				break;
			}
			// The matrix is applied on every event; on DOWN and UP it is unchanged.
			view.setImageMatrix(currentMatrix);
		}
		
		// Returning true claims the whole gesture, so the later MOVE and POINTER events keep
		// arriving at this view.
		return true;
		
	}
}

	/**
	 * Generate filter thumbnails.
	 */
private class FilterThumbnailTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Sample image decoded in onPreExecute; this field is separate from the outer
		 * decodedBitmap, which applyFilter writes.
		 */
		Bitmap decodedBitmap;

		@Override
		protected Void doInBackground(Void... params) {
			// Builds previews for indices 0 to 41. Indices 0 to 11 use PhotoProcessing.a, the rest
			// use applyFilter with drawableResIds[i - 12], so i = 12 uses the first overlay. An
			// overlay failure is caught inside, that index gets no preview, and the loop goes on;
			// a failure in the outer step ends the loop.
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
				// This runs on the UI thread during execute(), so bitmapList and paint exist
				// before onCreate calls setupFilters and before any applyFilter call.
				bitmapList = new ArrayList<Bitmap>();
				paint = new Paint();
				// MULTIPLY makes applyFilter's overlay tint the photo by multiplying its colors.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
				// ARGB_8888 keeps the sample at full color for the previews.
				decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bm_filter, opt);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Writes the canvas snapshot as a JPEG under external storage in folderName and registers it
	 * with the media scanner. It then shows a toast (save) or opens ShareActivity (share), and
	 * shows the interstitial when one is loaded.
	 */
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
				String basePath = Environment.getExternalStorageDirectory().toString();
				// The output folder is created on first save.
				outputDir = new File(basePath + "/" + folderName + "/");
				if (!outputDir.exists())
					outputDir.mkdirs();
	            // The name is the stripped timestamp plus .jpg, in the form yyyyMMddhhmmss.jpg.
	            String testName = removeChar(removeChar(removeChar(timeStamp(), '-'),'_'),':').trim();
				currentPath = testName + ".jpg";
				cachedTag = basePath + "/" + folderName + "/" + currentPath;
				AppState.savedImagePath = cachedTag;
				// The JPEG is compressed in memory at quality 100, then written in one call; the
				// finally block closes the file even if the write fails.
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.close();
				File file = new File(outputDir, currentPath);
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				try {
					fos.write(bos.toByteArray());
				} finally {
					fos.close();
				}
				String[] PATH = { basePath + "/" + folderName + "/" + currentPath };
				String[] MIME_TYPE = { "image/*" }; 
				// Scanning makes the new file visible to gallery apps.
				MediaScannerConnection.scanFile(context, PATH, MIME_TYPE, null);
				// isEditing records success for onPostExecute.
				isEditing = true;
			} catch (Exception e) {
				e.toString();
				isEditing = false;
			}
			try {
				// A fixed 2 s pause comes before onPostExecute, and the loading dialog stays up
				// during it.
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
				// The drawing cache can be released now that doInBackground has compressed it.
				canvasLayout.destroyDrawingCache();
				effectRenderer.dismiss();
				// Save mode shows a toast; share mode opens ShareActivity, and both show a loaded
				// interstitial after success.
				if (saveMode == 1) {
					if (isEditing) {	
						showToast("Image saved");
						// The flag is cleared after one call, so the ad is shown at most once
						// per time interstitialLoaded is set.
						if (interstitialLoaded) {
							interstitialAd.show();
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
							interstitialAd.show();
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
			// Both modes show the same reused loading dialog before the snapshot is taken.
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
			// The canvas is drawn here, on the UI thread; doInBackground only compresses it.
			canvasLayout.setDrawingCacheEnabled(true);
			canvasLayout.buildDrawingCache();
			drawingCache = canvasLayout.getDrawingCache();
			} catch (Exception e) {
			}
		}
	}

/**
 * Grid adapter for the photos of one folder. It counts and loads from the activity's
 * folderImagePaths and shows each photo as a 100 x 100 thumbnail through ImageLoader.
 */
public class FolderImageAdapter extends BaseAdapter {
    
	   Context context;
	    LayoutInflater inflater;
	    ArrayList<String> folderPaths = new ArrayList<String>();
	    ImageLoader imageLoader;
	
	   public FolderImageAdapter(Context context, ArrayList<String> imagePath) { 
	        this.context = context;
	        inflater = LayoutInflater.from(context);
	        // Keeps the list passed in; release clears it.
	        folderPaths = imagePath;
	        imageLoader = new ImageLoader(context); 
	    } 

	   @Override
	   public int getCount() {
	        // Reads the outer list rather than folderPaths, so clearing and refilling
	        // folderImagePaths changes the count.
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
	        // Holder reuse: a recycled row keeps its SquareImageView in its tag, so findViewById
	        // runs only for new rows.
	        if (convertView == null) {
	            vh = new ViewHolder();
	            convertView = inflater.inflate(R.layout.item_folder_image, null);
	            vh.thumbnailView = (SquareImageView) convertView.findViewById((R.id.imageView1));
	            convertView.setTag(vh);
	        } else {
	            vh = (ViewHolder) convertView.getTag();
	        }
			imageLoader.displayImage(folderImagePaths.get(position), vh.thumbnailView, 100, 100);
			// The loader cache is cleared after every request.
			imageLoader.clearCache();
	        return convertView;
	    }
	
	   /**
	    * Clears the loader cache and empties the list passed in at construction, which is the same
	    * object as folderImagePaths unless that field was replaced.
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


	Bitmap photoBitmap;

    /*********************************************************************************************************** 
	2ND IMAGE(TOUCH LISTENER) 
	************************************************************************************************************/

	private class SecondTouchListener implements View.OnTouchListener {

		/**
		 * Same gesture logic as FirstTouchListener, for slot 2, with baseMatrix2 as the live
		 * matrix and drawMatrix as its copy from gesture start.
		 */
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {

			startAutoHideTimer();
			showImageSourcePanel();
			selectedImageSlot=2;

			if(bitmap2==null){

				showImageDialog(imageView2);

			}else{

				togglePanel(mainFlipper);
				flipperView.setVisibility(View.GONE);

				ImageView imageView = (ImageView) arg0;
				logTouchEvent(arg1);

				switch (arg1.getAction() & MotionEvent.ACTION_MASK) {

				case (MotionEvent.ACTION_DOWN) :
					// drawMatrix takes baseMatrix2 as it stands at the first touch.
					drawMatrix.set(baseMatrix2);
					downPoint.set(arg1.getX(), arg1.getY());
					Log.d("Touch", "mode=DRAG" );
					touchMode = DRAG;
					lastTouchCoords = null;
					break;

				case (MotionEvent.ACTION_POINTER_DOWN) :
					oldDistance = pointerSpacing(arg1);
					Log.d("Touch", "oldDist=" + oldDistance);
					if (oldDistance > 10f) {
						drawMatrix.set(baseMatrix2);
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

						baseMatrix2.set(drawMatrix);
						// Drag is the offset from the DOWN point applied to the saved copy, not
						// added per event.
						baseMatrix2.postTranslate(arg1.getX() - downPoint.x, arg1.getY() - downPoint.y);

					}else if (touchMode == ZOOM) {

						float newDist = pointerSpacing(arg1);
						Log.d("Touch", "newDist=" + newDist);
						baseMatrix2.set(drawMatrix);
						if (newDist > 10f) {
							// For example, 80 px now over 160 px at start halves the image around
							// the start midpoint.
							float scale = newDist / oldDistance;
							baseMatrix2.postScale(scale, scale, midPoint.x, midPoint.y);
						}
						if (lastTouchCoords != null){
							newRotation = pointerRotation(arg1);
							Log.d("Degreeeeeeeeeee", "newRot=" + newRotation);
							float rotation = newRotation - oldRotation;
							// Rotation pivots on the view's centre, not the finger midpoint, and
							// is applied after the scale. For example, 30 minus 10 degrees turns
							// the image by 20.
							baseMatrix2.postRotate(rotation, imageView.getMeasuredWidth()/2, imageView.getMeasuredHeight()/2);
						}
					}
					break;
				}
				imageView.setImageMatrix(baseMatrix2);
			}
			return true;
		}
	}

	/***********************************************************************************************************
	3RD IMAGE(TOUCH LISTENER)
	************************************************************************************************************/
	
	private class ThirdTouchListener implements View.OnTouchListener {

		/**
		 * Slot 3 version, with matrix3 live and inverseMatrix holding its copy from gesture start.
		 * It hides the background panel before checking for a photo, so the panel closes even on
		 * an empty slot.
		 */
		@SuppressLint("NewApi") @Override
		public boolean onTouch(View view, MotionEvent arg1) {

			startAutoHideTimer();
			showImageSourcePanel();
			flipperView.setVisibility(View.GONE);
			selectedImageSlot=3;

			if(bitmap3==null){
				
				showImageDialog(imageView3);
				
			}else{
				
				togglePanel(mainFlipper);

				ImageView imageView = (ImageView) view;
				logTouchEvent(arg1);

				switch (arg1.getAction() & MotionEvent.ACTION_MASK) {

				case (MotionEvent.ACTION_DOWN) :
					// inverseMatrix receives a plain copy of matrix3 at the first touch.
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
						matrix3.set(inverseMatrix);
						if (newDist > 10f) {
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
		 * Slot 4 version, with matrix4 live and frameMatrix holding its copy from gesture start;
		 * it also hides the background panel before checking for a photo.
		 */
		@SuppressLint("NewApi") @Override
		public boolean onTouch(View view, MotionEvent arg1) {
			
			startAutoHideTimer();
			showImageSourcePanel();
			selectedImageSlot=4;
			flipperView.setVisibility(View.GONE);

			if(bitmap4==null){
				
				showImageDialog(imageView4);
				
			}else{
				
				togglePanel(mainFlipper);
				
				ImageView imageView = (ImageView) view;
				logTouchEvent(arg1);

				switch (arg1.getAction() & MotionEvent.ACTION_MASK) {

				case (MotionEvent.ACTION_DOWN) :
					// frameMatrix receives matrix4 as it stands at the first touch.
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
						matrix4.set(frameMatrix);
						if (newDist > 10f) {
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
		 * Slot 5 version, with matrix5 live and savedMatrix5 as its start copy; slot 5 exists only
		 * in inflated frames.
		 */
		@SuppressLint("NewApi") @Override
		public boolean onTouch(View view, MotionEvent arg1) {

			startAutoHideTimer();
			showImageSourcePanel();
			flipperView.setVisibility(View.GONE);
			selectedImageSlot=5;

			if(bitmap5==null){
				
				showImageDialog(imageView5);
				
			}else{
				
				togglePanel(mainFlipper);

				ImageView imageView = (ImageView) view;
				logTouchEvent(arg1);

				switch (arg1.getAction() & MotionEvent.ACTION_MASK) {

				case (MotionEvent.ACTION_DOWN) :
					// savedMatrix5 receives matrix5 as it stands at the first touch.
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
						matrix5.set(savedMatrix5);
						if (newDist > 10f) {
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
		 * Slot 6 version, with baseMatrix live and flipMatrix as its start copy; slot 6 exists
		 * only in inflated frames.
		 */
		@SuppressLint("NewApi") @Override
		public boolean onTouch(View view, MotionEvent arg1) {

			startAutoHideTimer();
			selectedImageSlot=6;
			showImageSourcePanel();
			flipperView.setVisibility(View.GONE);

			if(bitmap6==null){
				
				showImageDialog(imageView6);
				
			}else{
				
				togglePanel(mainFlipper);

				ImageView imageView = (ImageView) view;
				logTouchEvent(arg1);

				switch (arg1.getAction() & MotionEvent.ACTION_MASK) {

				case (MotionEvent.ACTION_DOWN) :
					// flipMatrix receives baseMatrix as it stands at the first touch.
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
						baseMatrix.set(flipMatrix);
						if (newDist > 10f) {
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
	 * Current gesture: 0 for none, DRAG or ZOOM. All six listeners share it with downPoint,
	 * midPoint, oldDistance and the rotation fields, so one gesture is tracked at a time.
	 */
	int touchMode = 0;

	PointF downPoint = new PointF(); // Finger position when the drag starts.
	PointF midPoint = new PointF(); // Middle point between two fingers while zooming.

	float oldDistance = 1f; // Distance between two fingers when the zoom starts.
	float[] lastTouchCoords = null; // Finger coordinates when the zoom starts; null while dragging.

	// Rotation angles
	float oldRotation = 0;
	/**
	 * Latest angle from pointerRotation; only newRotation minus oldRotation is applied to the
	 * matrix.
	 */
	float newRotation = 0;

	// Image matrices of slots 2 to 6
	Matrix baseMatrix2 = new Matrix();
	Matrix matrix3 = new Matrix();
	Matrix matrix4 = new Matrix();
	Matrix matrix5 = new Matrix();
	Matrix baseMatrix = new Matrix();
	// Matrices saved at the start of a gesture, one per slot
	Matrix drawMatrix = new Matrix();
	Matrix inverseMatrix = new Matrix();
	Matrix frameMatrix = new Matrix();
	Matrix savedMatrix5 = new Matrix(); 
	Matrix flipMatrix = new Matrix();

}
