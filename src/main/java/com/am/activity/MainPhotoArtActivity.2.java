package com.am.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import com.pririvia.loader.PhotoLoader;
import com.pririvia.photoartstudio.R;
import com.pririvia.photoload.BaseActivity;

/**
 * Frame and background resource tables for the photo art screen. NewApi lint is silenced for the
 * whole class, so any call above the minimum SDK must be guarded by hand.
 */
@SuppressLint("NewApi")
public class MainPhotoArtActivity extends BaseActivity implements PhotoLoader.PhotoListener{
	
	/**
	 * Static, so one Context value is shared by every instance of this activity.
	 */
	static Context appContext;

	/**
	 * All four frame arrays hold 51 ids and skip the same numbers (13 to 18, 26, 37), so index 12
	 * is number 19 and index 19 is number 27. If an index is shared across arrays, adding or
	 * removing an entry in one array alone shifts every later position.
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
	 * Indices 23 to 50 here are the same bframes resources used from index 23 on in blackFrameSetC
	 * and blackFrameSetB.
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
	 * Indices 1 to 22 are btron resources; from index 23 the entries match bframeIds exactly.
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
	 * Indices 0 to 22 are bvuong resources; from index 23 the entries match bframeIds exactly.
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
	 * There are 89 backgrounds with no gaps, so index i is always bg i, from bg0 to bg88. Unlike
	 * the frame tables, this is a boxed Integer[].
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
	
}
