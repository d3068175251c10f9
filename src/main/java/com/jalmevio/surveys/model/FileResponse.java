package com.jalmevio.surveys.model;

/** A file (PDF) answer: kept in the responses table like an image, sent to save-response-pdfs. */
public class FileResponse extends ImageResponse {

    public FileResponse() {
    }
}
