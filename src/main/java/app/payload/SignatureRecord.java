/*
 * Signature data read by buildSignature, which accepts null from each getter.
 */
package app.payload;

import app.inspections.store.Md5FileHash;

import java.io.File;

public interface SignatureRecord {

    File getFile();

    Md5FileHash getSignatureHash();

    String getLabel();
}
