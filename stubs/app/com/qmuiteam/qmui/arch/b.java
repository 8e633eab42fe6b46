/*
 * Stand-in for QMUI's activity base (the qmui arch artifact is not served): a plain
 * AppCompatActivity under the name the app calls.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class b extends AppCompatActivity {
}
