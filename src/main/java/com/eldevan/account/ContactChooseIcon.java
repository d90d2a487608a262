/*
 * Lets the user pick an avatar. It shows a grid of the built-in head icons through ImageAdapter,
 * and IconGridClickListener handles taps. onActivityResult sends a picture result at the temp path
 * to the system crop action with the attach-image code. When the crop returns, its intent goes
 * back to the caller with "choose" set to true. A non-OK result at either step cancels and closes
 * the activity.
 */
package com.eldevan.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.eldevan.account.tool.RuyiUtils;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.widget.DisplayUtil;
import com.eldevan.common.widget.TopBarView;

import java.io.File;

public class ContactChooseIcon extends BaseActivity implements View.OnClickListener{
	private GridView mGridView;
	private LinearLayout.LayoutParams mLinearLp;
	/**
	 * Side length in pixels of each grid cell, read by ImageAdapter. It is the getDisplay value
	 * minus twice the ruyi_margin dimension.
	 */
	int imgViewSize;
	private final int REQUEST_CODE_ATTACH_IMAGE = 0;
	private final int REQUEST_CODE_TAKE_PICTURE = 1;
	/**
	 * Temp photo location, appended to the path RuyiUtils.sdcardRootPath returns.
	 */
	public static String ICON_PATH_TMP = "/ruyiui/icon_tmp.jpg";
	private TopBarView mTitleLayoutView;
	/**
	 * Returns the 16 head icon ids, with index i-1 holding head_face_i, so index 0 is head_face_01
	 * and index 15 is head_face_16.
	 */
	public static int[] getHeadIconResId() {
		int id[] = new int[16];
		for(int i=1; i < 17; i++)
		{
			// Default before the switch, so a slot stays filled even if no case matches.
			id[i-1] = R.drawable.head_face_01;
			switch(i)
			{
			case 1:
				id[i-1] = R.drawable.head_face_01;
				break;
			case 2:
				id[i-1] = R.drawable.head_face_02;
				break;
			case 3:
				id[i-1] = R.drawable.head_face_03;
				break;
			case 4:
				id[i-1] = R.drawable.head_face_04;
				break;
			case 5:
				id[i-1] = R.drawable.head_face_05;
				break;
			case 6:
				id[i-1] = R.drawable.head_face_06;
				break;
			case 7:
				id[i-1] = R.drawable.head_face_07;
				break;
			case 8:
				id[i-1] = R.drawable.head_face_08;
				break;
			case 9:
				id[i-1] = R.drawable.head_face_09;
				break;
			case 10:
				id[i-1] = R.drawable.head_face_10;
				break;
			case 11:
				id[i-1] = R.drawable.head_face_11;
				break;
			case 12:
				id[i-1] = R.drawable.head_face_12;
				break;
			case 13:
				id[i-1] = R.drawable.head_face_13;
				break;
			case 14:
				id[i-1] = R.drawable.head_face_14;
				break;
			case 15:
				id[i-1] = R.drawable.head_face_15;
				break;
			case 16:
				id[i-1] = R.drawable.head_face_16;
				break;

			}
		}
		return id;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_contact_icon);
		// Computed before the grid's adapter is set, since ImageAdapter sizes every cell from this
		// value.
		imgViewSize = RuyiUtils.getDisplay(this) - (int) getResources().getDimension(R.dimen.ruyi_margin) * 2;
		initTitleLayout();
		int height = DisplayUtil.getHeight(this);
		mLinearLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		mLinearLp.gravity = Gravity.BOTTOM;
		mGridView = (GridView)findViewById(R.id.img_grid);
		mGridView.setAdapter(new ImageAdapter(this));
		mGridView.setOnItemClickListener(new IconGridClickListener(this));
	}
	private void initTitleLayout(){
		mTitleLayoutView = (TopBarView) findViewById(R.id.choiceIcon_titleView);
		mTitleLayoutView.setLeftVisible(false);
		mTitleLayoutView.setTitle(R.string.select_avatar);
		mTitleLayoutView.setFinishCallback(new CloseActivityListener(this));
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		// Any non-OK result ends the activity as canceled, for the crop as well as the picture
		// step.
		if(resultCode != RESULT_OK)
		{
			setResult(RESULT_CANCELED);
			finish(); 
		}else{
			switch(requestCode){
			// This code also marks the crop result, because startPhotoZoom starts the crop with
			// it. Its intent is returned to the caller with "choose" added.
			case REQUEST_CODE_ATTACH_IMAGE:
				intent.putExtra("choose", true);
				setResult(RESULT_OK, intent);
				finish(); 
				break;
			case REQUEST_CODE_TAKE_PICTURE:{
				// The photo is read from the temp path, not from the result intent, and passed on
				// to the crop.
				String path = RuyiUtils.sdcardRootPath(this) + ICON_PATH_TMP;
				File file = new File(path);
				startPhotoZoom(Uri.fromFile(file));
			}
			break;
			}
		}
	}

	/**
	 * Starts the crop action on the image at uri at a 1:1 aspect with an 80 by 80 output. It asks
	 * for the cropped image to come back in the result intent.
	 */
	public void startPhotoZoom(Uri uri)
	{
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 80);
		intent.putExtra("outputY", 80);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_CODE_ATTACH_IMAGE);
	}

	@Override
	public void onClick(View v){
		switch(v.getId())
		{
		}
	}
	

}
