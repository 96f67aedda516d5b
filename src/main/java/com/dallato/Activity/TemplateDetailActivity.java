package com.dallato.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Entry point of a screen that MainActivity starts with extras. Its code is not part of this
 * source, so the screen is empty.
 */
public class TemplateDetailActivity extends AppCompatActivity {
}
