package com.vellevik.logutil;

/**
 * Callback of LgtUploadLogUtils.uploadLocalFile.
 */
public interface IUploadLocalFileListener {
}
