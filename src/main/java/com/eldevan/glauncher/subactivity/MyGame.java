/*
 * Shows a grid of games under a top bar. onCreate loads the static name list from resources and
 * sets up the TopBarView with its left control hidden. It then attaches an AppGridAdapter and an
 * item-click listener to the grid and sizes the title and subtitle from FontManager.
 */
package com.eldevan.glauncher.subactivity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;

public class MyGame extends BaseActivity implements View.OnClickListener{

	private TopBarView topBar;
	private GridView gameGrid;
	
	/**
	 * Four icon resources, listed in a fixed order.
	 */
	public static int[] gameIcons = {
		R.drawable.game_cattoku,
		R.drawable.game_flappybird,
		R.drawable.game_shisi,
		R.drawable.game_superdog
	};
	public static String[] gameNames;
	TextView titleText;
	ImageView backImage;
	TextView subtitleText;

	private void initTopBar() {
		topBar = (TopBarView)findViewById(R.id.game_top_bar);
		topBar.updateTextSizes();
		topBar.setLeftVisible(false);
		topBar.setTitle("游戏");
		topBar.setFinishCallback(new GameCloseCallback(this));
	}
	
	boolean ready = false;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.game);
		
		// gameNames is static, so each new instance overwrites the array for every reader.
		gameNames = this.getResources().getStringArray(R.array.applications);
		
		initTopBar();
		
		gameGrid = (GridView)this.findViewById(R.id.gv_quick_dial);
		AppGridAdapter gridAdapter = new AppGridAdapter(this);
		gameGrid.setAdapter(gridAdapter);
		gameGrid.setOnItemClickListener(new GameItemClickListener(this));
		
		titleText = (TextView)this.findViewById(R.id.game_center_title);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontManager.getInstance(this).getCaptionTextSize());
		backImage = (ImageView)this.findViewById(R.id.game_back);
		backImage.setOnClickListener(new GameToggleClickListener(this));
		subtitleText = (TextView)findViewById(R.id.game_subtitle);
		subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontManager.getInstance(this).getMinorTextSize());
		
	}

	int selectedIndex = 0;
	@Override
	public void onClick(View v) {		
		v.getId();
	}
}
