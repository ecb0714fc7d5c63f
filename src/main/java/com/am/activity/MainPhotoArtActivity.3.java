package com.am.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import com.pririvia.loader.PhotoLoader;
import com.pririvia.photoartstudio.R;
import com.pririvia.photoload.BaseActivity;

/**
 * Lint's NewApi check is silenced for the whole class, so calls to APIs newer than the minimum SDK
 * are not flagged at build time. Any such call still needs its own runtime version check.
 */
@SuppressLint("NewApi")
public class MainPhotoArtActivity extends BaseActivity implements PhotoLoader.PhotoListener {
	
	/**
	 * Because this field is static, any Context stored in it stays reachable after this activity
	 * is destroyed. If an activity is stored here, that activity cannot be garbage-collected while
	 * the reference remains.
	 */
	static Context appContext;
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
	 * Unlike backgroundIds, where index 0 is the "no background" entry and bgN sits at index N (89
	 * entries, bg1 at 1 through bg88 at 88), every entry here is a sticker, so index 0 is already
	 * a real one. Inserting or removing an entry in either array shifts the index of every later
	 * entry. backgroundIds also mixes resource types: its first id is a drawable and the rest are
	 * raw resources, so code reading it cannot assume one type for all entries. The sticker
	 * numbering has gaps, such as no cute_049, and the list ends with deco and tic ids; this order
	 * is the order of the array.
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
	}
