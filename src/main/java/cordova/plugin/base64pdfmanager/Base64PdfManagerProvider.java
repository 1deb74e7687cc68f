package cordova.plugin.base64pdfmanager;

import androidx.core.content.FileProvider;

/**
 * This class provides content to be shared externally which is restricted by application's security policies.
 */
public class Base64PdfManagerProvider extends FileProvider {
	
}
