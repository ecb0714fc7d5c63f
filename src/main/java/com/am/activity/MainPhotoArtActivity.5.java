package com.am.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.FloatMath;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.am.CustomViewBitmap.PhotoSortrView;
import com.am.adapter.FrameGridAdapter;
import com.am.adapter.ThumbnailAdapter;
import com.am.dialog.ImageSourceDialog;
import com.am.listviewhorizontal.HorizontalListView;
import com.am.model.PhotoItem;
import com.am.until.AppState;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pririvia.loader.PhotoLoader;
import com.pririvia.photoartstudio.R;
import com.pririvia.photoload.BaseActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MainPhotoArtActivity extends BaseActivity implements PhotoLoader.PhotoListener
{

    public static Bitmap resultBitmap;
    static Context appContext;
    public static PhotoSortrView photoSortView;
    public static int pieceCount = 0;
    public static int frameStyle = 0;
    GridView frameGrid;
    List<PhotoItem> photoItems;
    private int frameSize;
    private int frameIndex;
    Bitmap sourceBitmap;
    Bitmap outputBitmap;
    View rootView;
    private FrameLayout frameHolder = null;
    private FrameLayout mainFrame = null;
    private FrameLayout canvasLayout = null;
    private ViewFlipper mainFlipper = null;
    private ViewFlipper flipperView = null;
    private ViewFlipper colorFlipper = null;
    private ViewFlipper panelGrunge = null;
    private View adPanelView = null;
    private View addTextView = null;
    private Bitmap bitmap1 = null;
    private Bitmap bitmap2 = null;
    private Bitmap bitmap3 = null;
    private Bitmap bitmap4 = null;
    private Bitmap bitmap5 = null;
    private Bitmap bitmap6 = null;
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
    private HorizontalListView galleryList = null;
    private ThumbnailAdapter thumbnailAdapter = null;
    private int whiteFrameState = 1;
    private int blackFrameState = 1;
    private ViewFlipper bottomPanel = null;
    private RelativeLayout.LayoutParams frameLayoutParams = null;
    File cameraFile = null;
    float oldDistance = 1f;
    float[] lastTouchCoords = null;
    float oldRotation = 0;
    float newRotation = 0;
    Matrix baseMatrix2 = new Matrix();
    Matrix matrix5 = new Matrix();
    Matrix baseMatrix = new Matrix();
    Matrix matrixC = new Matrix();
    int saveMode = 0;
    private Boolean inBlackMode = false;

    // Text Binder
    public void loadFonts()
    {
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

    public void setupGallery()
    {
        try
        {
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
                    // The click position indexes bgIds while the adapter was built from
                    // backgroundIds. Both arrays must keep the same order and length.
                    frameImage.setImageResource(bgIds[position]);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private GridView chooseFrameGrid;
    private View chooseFrameView;
    private ViewFlipper chooseFramePanel;
    private LinearLayout bottomBar;

    public void setupChooseFrame()
    {
        chooseFramePanel = (ViewFlipper) findViewById(R.id.main_vf_chooseframe);
        chooseFramePanel.setVisibility(View.VISIBLE);

        // The view is added to chooseFramePanel before the grid is looked up. findViewById on the
        // activity only finds the grid once it is in the window's hierarchy.
        chooseFrameView = layoutInflater.inflate(R.layout.view_choose_frame, null);
        chooseFramePanel.addView(chooseFrameView);

        chooseFrameGrid = (GridView) findViewById(R.id.view_choose_frame_gv);
        chooseFrameGrid.setAdapter(new FrameGridAdapter(appContext, frameThumbIds));

        float normalWidth = 100;
        float sensitivity = getResources().getDisplayMetrics().density;
        float squareWidth = normalWidth * sensitivity;
        // This is the number of 100dp squares that fit across the screen. For example, at density
        // 2.0 a square is 200px, so a 1080px-wide display gives 1080 / 200 = 5.4, truncated to 5.
        int columns = (int) (getWindowManager().getDefaultDisplay().getWidth() / squareWidth);
        chooseFrameGrid.setColumnWidth(columns);

        chooseFrameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // pieceCount is taken from frameResIds for every position, in both branches,
                // before frameIndex is derived.
                pieceCount = frameResIds[position];
                // Positions above 50 use a second frame set. position - 38 maps position 51 to
                // frameIndex 13 and 58 to 20, the range applyWhiteFrame and applyBlackFrame switch
                // on. Any other index in that mode leaves the frame unchanged.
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

        // Sizing the canvas needs layoutInflater, canvasLayout and frameSize to be set first. The
        // canvas is a frameSize square pushed down by a 50dp top margin, for example 150px at
        // density 3.
        frameLayoutParams = new RelativeLayout.LayoutParams(frameSize, frameSize);
        float newSize = 50;
        float adapterImageHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newSize,
                getResources().getDisplayMetrics());
        frameLayoutParams.setMargins(0, (int) adapterImageHeight, 0, 0);
        canvasLayout.setLayoutParams(frameLayoutParams);

        LinearLayout adLayout = (LinearLayout) chooseFrameView.findViewById(R.id.view_choose_frame_adview);

        // A new banner is built and added on each call.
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

    public void showFrame(int index)
    {
        float newSize = 50;
        float adapterImageHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newSize,
                getResources().getDisplayMetrics());
        frameLayoutParams.setMargins(0, (int) adapterImageHeight, 0, 0);
        canvasLayout.setLayoutParams(frameLayoutParams);
        bottomBar.setVisibility(View.VISIBLE);

        // The bottom bar matches the canvas width and is as tall as the 50dp top margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(frameSize, (int) adapterImageHeight);
        bottomBar.setLayoutParams(layoutParams);

        layoutParams.setMargins(0, 0, 0, 0);

        // Only one frame layout is held at a time. The image and frame fields are rebound to the
        // new layout's views, and any id the layout lacks leaves its field null.
        frameHolder.removeAllViews();
        rootView = layoutInflater.inflate(frameLayoutIds[index], null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mainFrame = (FrameLayout) rootView.findViewById(R.id.mainFrame);

        rootView.setLayoutParams(params);

        mainFrame.setLayoutParams(params);

        imageView1 = (ImageView) rootView.findViewById(R.id.imageview1);
        imageView2 = (ImageView) rootView.findViewById(R.id.imageview2);
        imageView3 = (ImageView) rootView.findViewById(R.id.imageview3);
        imageView4 = (ImageView) rootView.findViewById(R.id.imageview4);
        imageView5 = (ImageView) rootView.findViewById(R.id.imageview5);
        imageView6 = (ImageView) rootView.findViewById(R.id.imageview6);
        frameImage2 = (ImageView) rootView.findViewById(R.id.imageviewFrame2);
        frameHolder.addView(rootView);

        fadePanel(chooseFramePanel, R.anim.fade_out);
    }

    public void setupAds()
    {
        try
        {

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
            // Mode 2 is set before the check, so it stays set even when the save does not start.
            // saveOnclick sets mode 1 the same way.
            saveMode = 2;
            if (allPhotosChosen())
            {
                new SaveImageTask().execute(new String[0]);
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
        if (flipperView.getVisibility() == View.GONE)
        {
            togglePanel(flipperView);
        }
        else
        {
            flipperView.setVisibility(View.GONE);

            // startAnimation runs at once, unlike the setAnimation calls used by the other panels.
            flipperView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom));

            hideStickerPanel();
        }
    }

    public void StickerOnclick(View view)
    {
        if (allPhotosChosen())
        {
            // The colour panel is closed before the sticker panel is toggled.
            hidePanel(colorFlipper, R.anim.slide_out_top);

            if (panelGrunge.getVisibility() == View.GONE)
            {

                togglePanel(panelGrunge);
            }
            else
            {
                panelGrunge.setVisibility(View.GONE);
                panelGrunge.setAnimation(AnimationUtils.loadAnimation(appContext, R.anim.slide_out_bottom));

                hideStickerPanel();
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
            photoSortView.deleteSelectedSticker();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public void hidePanel(ViewFlipper panel, int animate)
    {
        try
        {
            // Nothing happens unless the panel is visible, so hiding a closed panel replays no
            // animation.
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

    public void togglePanel(View colorView)
    {

        // The sticker and background panels are closed first. Passing either of them reopens it
        // below with the slide-in. That is why GrungeOnclick calls this only while flipperView is
        // gone.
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
        // mainFlipper is only slid in when passed here. Any other view hides mainFlipper and
        // slides in from the bottom.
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
        hidePanels();
    }

    public void white_frame_onclick(View view)
    {

        try
        {
            // In the second frame set the white/black state counters are not read or advanced, so
            // the cycle resumes where it stopped when a frame from the first set is chosen again.
            if (inBlackMode)
            {
                applyWhiteFrame();
            }
            else if (whiteFrameState == 1)
            {
                // frameIndex here is a grid position from 0 to 50, used directly as an index into
                // every white and black array. Each array needs an entry for every such position.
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

    public void imageview1Onclick(View view)
    {
        showImageDialog(imageView1);
        AppState.markChosen(appContext);
        // Slots are numbered 1 to 6, matching bitmap1..bitmap6 and imageView1..imageView6.
        selectedImageSlot = 1;
        showStickerPanel();
        // A touch listener is attached only if this slot's bitmap is already loaded. On the first
        // tap no listener is set, and a later tap replaces the previous listener with a new one.
        if (bitmap1 != null)
        {
            imageView1.setOnTouchListener(new FirstTouchListener());
        }
    }

    public void imageview2Onclick(View view)
    {
        showImageDialog(imageView2);
        AppState.markChosen(appContext);
        selectedImageSlot = 2;
        showStickerPanel();
        if (bitmap2 != null)
        {
            imageView2.setOnTouchListener(new SecondTouchListener());
        }
    }

    public void imageview3Onclick(View view)
    {
        showImageDialog(imageView3);
        AppState.markChosen(appContext);
        selectedImageSlot = 3;
        showStickerPanel();
        if (bitmap3 != null)
        {
            imageView3.setOnTouchListener(new Slot3TouchListener());
        }
    }

    public void imageview4Onclick(View view)
    {
        showImageDialog(imageView4);
        AppState.markChosen(appContext);
        selectedImageSlot = 4;
        showStickerPanel();
        if (bitmap4 != null)
        {
            imageView4.setOnTouchListener(new FourthTouchListener());
        }
    }

    public void imageview5Onclick(View view)
    {
        showImageDialog(imageView5);
        AppState.markChosen(appContext);
        selectedImageSlot = 5;
        showStickerPanel();
        if (bitmap5 != null)
        {
            imageView5.setOnTouchListener(new FifthTouchListener());
        }
    }

    public void imageview6Onclick(View view)
    {
        showImageDialog(imageView6);
        AppState.markChosen(appContext);
        selectedImageSlot = 6;
        showStickerPanel();
        if (bitmap6 != null)
        {
            imageView6.setOnTouchListener(new SixthTouchListener());
        }
    }

    CountDownTimer autoHideTimer;

    ImageSourceDialog helper;

    public void showImageDialog(ImageView view)
    {
        // One dialog is created lazily and reused for every slot. Both choices dismiss it after
        // starting the gallery or camera.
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

    public void startAutoHideTimer()
    {
        // The timer starts only while the panel is hidden. After 20 seconds it hides the panel if
        // it is still showing. Ticks every second do nothing.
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
            imagesFolder.mkdirs();
            Intent cameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);

            // The file name is timeStamp() after stripChar for '-', '_' and ':', with ".jpg"
            // added.
            String fileName = stripChar(stripChar(stripChar(timeStamp(), '-'), '_'), ':').trim();
            // The target file is kept in a field so onActivityResult can find the photo the camera
            // wrote.
            cameraFile = new File(imagesFolder.toString() + "/"
                    + fileName + ".jpg");
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(cameraFile));
            // Request code 0 is the value onActivityResult checks for a camera result.
            startActivityForResult(cameraIntent, 0);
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
            // The photo is loaded only for request 0 with RESULT_OK, and only if the camera
            // actually wrote the file.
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

    private ArrayList<String> folderImagePaths;

    private void openGallery()
    {
        bottomPanel.setVisibility(View.VISIBLE);
        // Photos are fetched only while photoItems is empty. Later calls just show the grid again.
        // Results arrive through this activity's PhotoLoader.PhotoListener callbacks.
        if (photoItems.size() == 0)
        {
            prepareGallery();
            // The path list is reset before loading so a fresh load does not append to earlier
            // paths.
            this.folderImagePaths = new ArrayList<String>();
            PhotoLoader.load(this, this);
        }
        frameGrid.setVisibility(View.VISIBLE);
    }

    public void showStickerPanel()
    {
        if (colorFlipper.getVisibility() == View.GONE)
        {
            colorFlipper.setVisibility(View.VISIBLE);
            colorFlipper.setAnimation(AnimationUtils.loadAnimation(appContext, R.anim.slide_in_top));
        }
    }

    private void logTouchEvent(MotionEvent e)
    {
        String[] actions = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };
        StringBuilder sb = new StringBuilder();
        int action = e.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        // The names cover masked action codes 0 to 9. Codes 7 to 9 have placeholder labels.
        sb.append("event ACTION_").append(actions[actionCode]);
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP)
        {
            // For pointer down/up, the bits above the shift hold the pointer index. For example,
            // action 0x0105 gives code 5 (POINTER_DOWN) with index 1.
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

    private float pointerSpacing(MotionEvent event)
    {
        // Needs at least two pointers and uses only the first two. Pointers at (0,0) and (3,4)
        // give 5.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    private void pointerMidpoint(PointF point, MotionEvent event)
    {
        // Writes the average of the first two pointers into the given point instead of returning a
        // new one.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    private float pointerRotation(MotionEvent event)
    {
        double dx = event.getX(0) - event.getX(1);
        double dy = event.getY(0) - event.getY(1);
        // atan2 gives the angle of the line from pointer 1 to pointer 0 in the range -180 to 180
        // degrees. For example, dx = 0 and dy = 10 gives 90.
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
            saveMode = 1;
            if (allPhotosChosen())
            {
                new SaveImageTask().execute(new String[0]);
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
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

}
