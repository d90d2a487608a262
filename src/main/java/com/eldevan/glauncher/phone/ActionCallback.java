/*
 * Single no-argument callback for running an action with no result.
 */
package com.eldevan.glauncher.phone;

public interface ActionCallback
{
	void execute();
}
