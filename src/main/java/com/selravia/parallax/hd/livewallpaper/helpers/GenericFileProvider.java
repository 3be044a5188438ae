/*
 * An empty FileProvider subclass that inherits all its behaviour from FileProvider.
 */
package com.selravia.parallax.hd.livewallpaper.helpers;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
