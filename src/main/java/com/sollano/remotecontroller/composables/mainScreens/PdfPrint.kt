/*
 * Supplies the print framework with a one-page PDF whose page has the chosen media size and no
 * drawing; onLayout reports the single page, and onWrite writes it.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.FileOutputStream

/** Prints one blank page of the given media size (1/1000 inch → PostScript points). */
class PdfPrint(private val mediaSize: PrintAttributes.MediaSize) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?, cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback, extras: Bundle?
    ) {
        if (cancellationSignal?.isCanceled == true) return callback.onLayoutCancelled()
        val info = PrintDocumentInfo.Builder("Doc.pdf")
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(1)
            .build()
        // true marks the layout as changed, so the framework asks for a fresh write.
        callback.onLayoutFinished(info, true)
    }

    override fun onWrite(
        pages: Array<out PageRange>?, destination: ParcelFileDescriptor, cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback
    ) {
        val document = PdfDocument()
        // Mils are thousandths of an inch and PDF points are 1/72 inch; multiplying before
        // dividing keeps precision, e.g. 8500 mils gives 8500 * 72 / 1000 = 612 points.
        val page = document.startPage(PdfDocument.PageInfo.Builder(mediaSize.widthMils * 72 / 1000, mediaSize.heightMils * 72 / 1000, 1).create())
        document.finishPage(page)
        FileOutputStream(destination.fileDescriptor).use { document.writeTo(it) }
        document.close()
        // The requested pages are not consulted; the one page is reported as all pages.
        callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
    }
}
