// Stand-in for foamtrace PhotoPicker SelectModel: how many photos the picker returns.
package com.foamtrace.photopicker;

public enum SelectModel {
    SINGLE
}
