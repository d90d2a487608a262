package com.eldevan.glauncher;

public final class R {
}
