/*
 * Pairs AES-CMAC PRF parameters with key bytes. The public constructor stores both unchecked,
 * while create2 first rejects key bytes whose size differs from the parameters' keySize. The key
 * reports no ordinal and exposes its parameters through getRepository.
 */
package crypto.aescmac;

import app.util4.AppUtils;

import java.security.GeneralSecurityException;

import keys.KeyBytes;

import params.Parameters;

/**
 * Concrete Key implementation for {@code AesCmacPrfKey}.
 */
public final class AesCmacPrfKey extends AppUtils {
  public final AesCmacPrfParameters parameters;
  public final KeyBytes keyMaterial;

  /**
   * Performs no size check; use create2 where the bytes are not already known to match.
   */
  public AesCmacPrfKey(AesCmacPrfParameters parameters, KeyBytes keyBytes) {
    this.parameters = parameters;
    this.keyMaterial = keyBytes;
  }

  // Rejects key material whose size differs from the size the parameters require.
  public static AesCmacPrfKey create2(
          AesCmacPrfParameters parameters, KeyBytes keyBytes)
          throws GeneralSecurityException {
    int keySize = keyBytes.size();
    if (parameters.keySize != keySize) {
      throw new GeneralSecurityException("Key size mismatch");
    }
    return new AesCmacPrfKey(parameters, keyBytes);
  }

  /**
   * Always null, consistent with parameters that report no ID requirement.
   */
  @Override
  public Integer getOrdinal() {
    return null;
  }

  @Override
  public Parameters getRepository() {
    return parameters;
  }
}
