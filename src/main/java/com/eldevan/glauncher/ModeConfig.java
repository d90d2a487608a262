/*
 * Immutable description of one launcher layout mode: grid size, hotseat size, a compact flag and a
 * span pair, all fixed in the constructor.
 */
package com.eldevan.glauncher;

public class ModeConfig {
	private int modeId;
	private int columns; //列
	private int rows; //行
	private int hotseatSize; //hotseat区图标数量
	private boolean compact; //小格子模式
	private int spanX;
	private int spanY;
	
	/**
	 * The arguments are positional ints. ModeManager's modeThree (3, 2, 3, 1, true, 2, 1) means 2
	 * columns, 3 rows, hotseat size 1, compact, spanX 2 and spanY 1.
	 */
	public ModeConfig(int modeId, int columns, int rows, int hotseatSize, boolean compact, int spanX, int spanY) {
		this.modeId = modeId;
		this.columns = columns;
		this.rows = rows;
		this.hotseatSize = hotseatSize;
		this.compact = compact;
		this.spanX = spanX;
		this.spanY = spanY;
	}

	public int getModeId() {
		return modeId;
	}

	public int getColumns() {
		return columns;
	}

	public int getRows() {
		return rows;
	}

	public int getHotseatSize() {
		return hotseatSize;
	}

	public boolean isCompact() {
		return compact;
	}
	
	public int getSpanX() {
		return spanX;
	}

	public int getSpanY() {
		return spanY;
	}
	
}
