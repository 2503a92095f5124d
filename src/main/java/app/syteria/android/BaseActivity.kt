package app.syteria.android

import android.app.Activity

/** BaseActivity — the activity the app's screens extend. */
open class BaseActivity : Activity()
