/*
 * Shows a drawing canvas and returns the drawn signature to the caller. On Done it returns a
 * 600×200 PNG, or a cancelled result when the canvas bitmap is null. The bitmap is parked in
 * viewModel when state is saved and reloaded into the canvas during setup, so a drawing survives
 * recreation of the activity. The canvas is sized to the screen when the view is built.
 */
package com.galsabex.android.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import app.binding.SignatureActivityBinding
import java.io.ByteArrayOutputStream

class SignatureActivity : AppCompatActivity() {

    private val viewModel by lazy { SignatureDataLoader(this).b() }

    private lateinit var binding: SignatureActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignatureActivityBinding.inflate(layoutInflater)
        setupView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Taken here so that setupView can restore the drawing into the new canvas through
        // loadBitmap after recreation.
        viewModel.bitmap = binding.canvas.bitmap
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    fun onDoneClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val result = Intent()
        // A null bitmap makes the result RESULT_CANCELED with an empty Intent.
        val bitmap = binding.canvas.bitmap
        if (bitmap == null) {
            setResult(RESULT_CANCELED, result)
        } else {
            val baos = ByteArrayOutputStream()
            // Every signature is scaled to exactly WIDTH × HEIGHT, 600×200, without filtering,
            // whatever the canvas size or aspect.
            val resized = Bitmap.createScaledBitmap(bitmap, WIDTH, HEIGHT, false)
            resized.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val b = baos.toByteArray()
            // Passes back the input name that came in the starting intent, alongside the PNG
            // bytes, under RESULT_FIRST_USER.
            result.putExtra("com.galsabex.android.input_name", intent.getStringExtra("com.galsabex.android.input_name"))
            result.putExtra("com.galsabex.android.image_data", b)
            setResult(RESULT_FIRST_USER, result)
        }
        finish()
    }

    fun onClearClick(@Suppress("UNUSED_PARAMETER") view: View) {
        binding.canvas.clear()
    }

    private fun setupView() {
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.canvas.loadBitmap(viewModel.bitmap)

        resizeSignatureView()
    }

    // Fits the canvas to the screen while keeping at most a 3:1 width-to-height ratio
    private fun resizeSignatureView() {
        // Width starts at 90% of the screen width and is capped at three times the height left
        // above bottomMargin. With a 1080×600 screen and no margin, the width is 972 and the
        // height 324. With 1920×400, the width of 1728 is cut to 1200, and since 400 is not more
        // than 400 the height is 400.
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val canvasParams = binding.canvas.layoutParams as RelativeLayout.LayoutParams
        canvasParams.width = size.x * 9 / 10
        if (canvasParams.width > (size.y - canvasParams.bottomMargin) * 3f) {
            canvasParams.width = ((size.y - canvasParams.bottomMargin) * 3f).toInt()
        }
        if ((size.y - canvasParams.bottomMargin).toFloat() > canvasParams.width / 3f) {
            canvasParams.height = (canvasParams.width / 3f).toInt()
        } else {
            canvasParams.height = size.y - canvasParams.bottomMargin
        }
        binding.canvas.requestLayout()
    }

    companion object {
        const val WIDTH = 600
        const val HEIGHT = 200
    }
}
