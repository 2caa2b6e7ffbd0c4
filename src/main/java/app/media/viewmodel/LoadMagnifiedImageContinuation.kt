/*
 * Decodes the image file into a bitmap and posts it to completedData, posting null instead when
 * the file cannot be opened.
 */
package app.media.viewmodel

import android.graphics.BitmapFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

fun loadMagnifiedImage(file: File, viewModel: CaptureSelectionViewModel) {
    try {
        val stream = FileInputStream(file)
        viewModel.completedData.postValue(stream.use { BitmapFactory.decodeStream(it, null, null) })
    } catch (e: FileNotFoundException) {
        viewModel.completedData.postValue(null)
    }
}
