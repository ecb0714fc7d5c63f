package com.am.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.am.CustomViewBitmap.PhotoSortrView;
import com.am.adapter.FilterAdapter;
import com.am.adapter.StickerAdapter;
import com.am.model.PhotoItem;
import com.am.listviewhorizontal.HorizontalListView;
import com.am.until.AppState;
import com.common.helper.StartupHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.pririvia.loader.PhotoLoader;
import com.pririvia.loader.PhotoLoader.PhotoListener;
import com.pririvia.photoartstudio.R;
import com.pririvia.photoload.BaseActivity;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses lint's API-level warnings for every method in this class.
 */
@SuppressLint("NewApi")
public class MainPhotoArtActivity extends BaseActivity implements PhotoListener {

    // region Static Fields & Screen State

    public static Bitmap resultBitmap;
    /**
     * Set to this activity in onCreate; the inner listeners use it to build adapters and add
     * images.
     */
    static Context appContext;

    /**
     * frameSize holds the display width and pageCount the display height, both in pixels, read
     * once in onCreate.
     */
    private int frameSize, pageCount;
    /**
     * Set true by the interstitial listener when its ad loads, and back to false when a load
     * fails.
     */
    private boolean interstitialLoaded = false;

    // endregion

    // region View References - Frames & Layout

    private FrameLayout frameHolder = null, canvasLayout = null;
    private LinearLayout bottomBar;
    private ViewFlipper mainFlipper = null, flipperView = null, addTextFlipper = null, colorFlipper = null;
    private ViewFlipper panelGrunge = null;
    private View addTextView = null;
    private ImageView frameImage = null;
    private ImageView frameImage2 = null;
    private LayoutInflater layoutInflater = null;
    private HorizontalListView filterList;

    // Ad views
    com.google.android.gms.a.c adView;
    BannerStandard bannerAd;

    // endregion

    // region View References - Stickers & Text

    private HorizontalListView stickerList = null;
    private EditText addEditText = null;
    private TextView mainTextView = null;
    /**
     * Holds the most recent sticker picked; each tap replaces it with a newly decoded bitmap.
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
     * An empty list makes onCreate start PhotoLoader with this activity as the listener.
     */
    List<PhotoItem> photoItems;
    private List<Bitmap> bitmapList;
    /**
     * Given a new empty list only when photoItems is empty, just before PhotoLoader starts.
     */
    private ArrayList<String> folderImagePaths;
    private String folderName;
    /**
     * Created and sent its request at the end of onCreate; its listener drives interstitialLoaded.
     */
    private com.google.android.gms.a.e adHelper;

    // endregion

    // region Custom Views

    public static PhotoSortrView photoSortView;
    /**
     * Static and reassigned in every onCreate, so it refers to the button of the latest activity
     * created.
     */
    public static ImageButton trashButton = null;

    // endregion

    // region Image Processing - Bitmaps

    Bitmap sourceBitmap, bitmapF, decodedBitmap;
    /**
     * Its shader is replaced on each applyFilter call with the newly scaled overlay.
     */
    private Paint paint;

    // endregion

    // region File Management

    File cameraFile = null;

    // endregion

    // region Matrices - Touch & Transformation

    PointF downPoint = new PointF();
    PointF midPoint = new PointF();
    float oldDistance = 1f;
    float[] lastTouchCoords = null;
    float oldRotation = 0;
    float newRotation = 0;

    Matrix currentMatrix = new Matrix();
    Matrix baseMatrix2 = new Matrix();
    Matrix matrix3 = new Matrix();
    Matrix matrix4 = new Matrix();
    Matrix matrix5 = new Matrix();
    Matrix baseMatrix = new Matrix();
    Matrix matrixC = new Matrix();
    Matrix drawMatrix = new Matrix();
    Matrix inverseMatrix = new Matrix();
    Matrix frameMatrix = new Matrix();
    Matrix savedMatrix5 = new Matrix();
    Matrix flipMatrix = new Matrix();

    int touchMode = 0;
    Boolean flag = false;
    int saveMode = 0;
    Boolean isEditing = false;

    // endregion

    // region Filter State

    private Boolean inBlackMode = false;

    // endregion

    // region Lifecycle Methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get display dimensions
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        //noinspection deprecation
        frameSize = display.getWidth();
        //noinspection deprecation
        pageCount = display.getHeight();
        // Shares the display height with code that reads AppState.
        AppState.screenHeight = pageCount;

        // Fullscreen mode for small screens
        if (pageCount <= 320) {
            // Window features must be requested before setContentView, or Android throws; that is
            // why this check comes first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Inflate main layout
        setContentView(R.layout.frame_main);
        // Must be set before the init calls below, which inflate and build adapters through it.
        appContext = this;
        layoutInflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Initialize main views
        frameImage = (ImageView) findViewById(R.id.imageviewFrame);
        // The int overload takes 0 to 255, so 70 is about 27% opacity (70 / 255 ≈ 0.27).
        frameImage.setAlpha(70);
        frameImage2 = (ImageView) findViewById(R.id.imageviewFrame2);
        folderName = getString(R.string.nameSaveSdcard);

        frameHolder = (FrameLayout) findViewById(R.id.mainFrame);
        canvasLayout = (FrameLayout) findViewById(R.id.mainframe_grandparent);
        trashButton = (ImageButton) findViewById(R.id.main_bt_trash_sticker);
        // Hidden once the AdMob banner reports a load, so the two banners never stay shown
        // together.
        bannerAd = (BannerStandard) this.findViewById(R.id.startAppBanner);

        // Initialize AdMob banner
        bottomBar = (LinearLayout) findViewById(R.id.mainAdViewAreaTop);
        adView = new com.google.android.gms.a.c(this);
        adView.a(com.google.android.gms.a.a_2.a);
        adView.b(getString(R.string.ADMOBID));
        // The banner is built in code and placed in the mainAdViewAreaTop container rather than
        // declared in the layout.
        bottomBar.addView(adView);

        // Delayed ad load
        new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            // Runs once, 7000 ms after start; the 1000 ms ticks do nothing.
            @Override
            public void onFinish() {
                // The emulator is registered as a test device, so runs on it get test ads.
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                        .build();
                adView.a(adRequest);

                adView.a(new AdListener() {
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
                        // Only a successful AdMob load hides the other banner; a failed load
                        // leaves it visible.
                        bannerAd.hideBanner();
                    }
                });
            }
        }.start();

        // Initialize all components
        initAddText();
        new InitTask().execute();
        applyCurrentFrame();
        clearPhotos();
        setupChooseFrame();
        // Assigns the static photoSortView that sticker taps write to.
        initStickerView();
        initControls();
        loadFonts();
        setupGallery();
        setupAds();

        // Load photos from PhotoLoader if needed
        if (photoItems.size() == 0) {
            folderImagePaths = new ArrayList<String>();
            // The activity is passed both as the context and as the PhotoListener that receives
            // the results.
            PhotoLoader.loadPhotos(this, this);
        }

        // Only the constructor runs; the instance is not kept.
        new StartupHelper(appContext);

        // Initialize interstitial ad
        adHelper = new com.google.android.gms.a.e(this);
        adHelper.a(getString(R.string.ADMOBIDFULL));
        adHelper.a(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int error) {
                interstitialLoaded = false;
            }
        });
        // A plain request with no test devices, sent at once, unlike the banner's delayed one.
        AdRequest request = new AdRequest.Builder().build();
        adHelper.a(request);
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

    public void clearPhotos() {
        // Hides the colour panel and adds the gallery/camera view to it; nothing is removed. Any
        // failure is printed and onCreate carries on.
        try {
            colorFlipper = (ViewFlipper) findViewById(R.id.main_view_changeColor_frame);
            colorFlipper.setVisibility(View.GONE);

            View galleryCameraView = layoutInflater.inflate(R.layout.view_gallery_camera, null);
            colorFlipper.addView(galleryCameraView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyCurrentFrame() {
        try {
            // Use different flipper based on screen height
            if (pageCount <= 480) {
                // Screens 480 px tall or less use the viewFFilter2 slot.
                mainFlipper = (ViewFlipper) findViewById(R.id.viewFFilter2);
            } else {
                mainFlipper = (ViewFlipper) findViewById(R.id.viewFFilter);
            }

            View filterView = layoutInflater.inflate(R.layout.view_filter, null);
            filterList = (HorizontalListView) filterView.findViewById(R.id.view_filter_lv_horizon);
            filterAdapter = new FilterAdapter(appContext, bitmapList);
            filterList.setListAdapter(filterAdapter);

            filterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Each tap starts a new ApplyFilterTask with the tapped list position.
                    new ApplyFilterTask().execute(position);
                }
            });

            mainFlipper.addView(filterView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the resourceId image, stretched to the source size, over an RGB_565 copy of the
     * source. Returns that copy, or the source itself if any Exception is thrown. It also
     * overwrites decodedBitmap, bitmapF and sourceBitmap.
     */
    public Bitmap applyFilter(Bitmap sourceBitmap2, int resourceId) {
        try {
            Resources res = getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();

            // Decode as RGB_565 on wide screens
            if (frameSize > 720) {
                // RGB_565 takes 2 bytes per pixel instead of 4; a 1000×1000 decode needs 2,000,000
                // bytes rather than 4,000,000.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
            }

            decodedBitmap = BitmapFactory.decodeResource(res, resourceId, options);
            if (bitmapF != null) {
                // The previous overlay is recycled before the field is replaced, so at most one
                // scaled overlay is kept.
                bitmapF.recycle();
            }
            // Scaled to exactly the source size so the shader lines up pixel for pixel; false
            // means no filtering while scaling.
            bitmapF = Bitmap.createScaledBitmap(decodedBitmap, sourceBitmap2.getWidth(), sourceBitmap2.getHeight(), false);
            // Canvas needs a mutable bitmap, hence the true flag; RGB_565 keeps no alpha channel.
            sourceBitmap = sourceBitmap2.copy(Bitmap.Config.RGB_565, true);
            // With the overlay already the size of the rectangle, CLAMP only affects edge pixels
            // and never tiles.
            paint.setShader(new BitmapShader(bitmapF, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            Canvas canvas = new Canvas();
            canvas.setBitmap(sourceBitmap);
            // The source goes down first and the overlay rectangle on top; swapping the two would
            // hide the filter.
            canvas.drawBitmap(sourceBitmap2, 0, 0, null);
            canvas.drawRect(0, 0, sourceBitmap2.getWidth(), sourceBitmap2.getHeight(), paint);

            return sourceBitmap;
        } catch (Exception e) {
            // Return original on error
        }
        // Reached only after an Exception; an OutOfMemoryError is an Error, so it is not caught
        // here and still propagates.
        return sourceBitmap2;
    }

    // endregion

    // region Add Text Methods

    public void initAddText() {
        try {
            addTextFlipper = (ViewFlipper) findViewById(R.id.viewFAddText);
            addTextView = layoutInflater.inflate(R.layout.view_addtext, null);
            // Inflated without a parent and then added to the flipper.
            addTextFlipper.addView(addTextView);

            addEditText = (EditText) addTextView.findViewById(R.id.photo_edittext);
            mainTextView = (TextView) findViewById(R.id.main_tv);
            // With no unit given, 30 is in scaled pixels (sp).
            mainTextView.setTextSize(30);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // endregion

    // region Sticker Methods

    public void initStickerView() {
        try {
            View stickerView = layoutInflater.inflate(R.layout.view_sticker, null);
            panelGrunge = (ViewFlipper) findViewById(R.id.viewFSticker);
            panelGrunge.addView(stickerView);

            stickerList = (HorizontalListView) stickerView.findViewById(R.id.view_gv_horizon_Gridview);
            // The adapter gets the same stickerResIds array, so a list position is an index into
            // it.
            StickerAdapter stickerAdapter = new StickerAdapter(appContext, stickerResIds);
            stickerList.setListAdapter(stickerAdapter);

            stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The sticker view stays hidden until the first sticker is picked.
                    MainPhotoArtActivity.photoSortView.setVisibility(View.VISIBLE);
                    stickerBitmap = BitmapFactory.decodeResource(getResources(), stickerIds[position]);
                    MainPhotoArtActivity.photoSortView.addImage(appContext, stickerBitmap, 0.15);
                    MainPhotoArtActivity.onStickerAdded();
                }
            });

            photoSortView = (PhotoSortrView) findViewById(R.id.main_photoview);
            // Hidden at start; a sticker tap makes it visible.
            photoSortView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // endregion

}
