/*
 * Copies image metadata from one file onto another using androidx ExifInterface. The single static
 * method opens the input and reads a fixed list of tags into local strings, along with its decoded
 * latitude and longitude. It then opens the output, writes each value back under the same tag name
 * and saves the output in place. All reads finish before the output is opened, and nothing reaches
 * the output file on disk until the final save. Any failure is caught, its stack trace printed,
 * and reported as a false result rather than thrown.
 */
package com.jalmevio.surveys.utility;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;

/**
 * Has no fields, so calls share no state of this class and touch only the two files they are
 * given.
 */
public class ExifParser {

    /*
     * open input file transfer exif to output file
     * save output file
     * **/
    public static boolean parse(File input_file, File output_file) {
        // One try covers reading, writing and saving. The first exception of any kind, from a
        // missing file to an out-of-range coordinate, skips every remaining step and lands in the
        // catch below.
        try {
            // Constructing from a path parses the input's metadata right away, so a missing input
            // file throws here before any output work; the input file is not touched again after
            // this line.
            ExifInterface oldexif = new ExifInterface(input_file.getPath());
            // Each getAttribute call returns the tag's value as a string, or null when the input
            // has no such tag. Nulls are kept and passed unchanged to the matching setAttribute
            // call below, where they clear that tag in the output.
            String aperturevalue = oldexif.getAttribute(ExifInterface.TAG_APERTURE_VALUE);
            // Identifying fields such as the artist, camera owner and body and lens serial numbers
            // are copied along with the rest, so the output carries the same identifying metadata
            // as the input.
            String Artist = oldexif.getAttribute(ExifInterface.TAG_ARTIST);
            String BitsPerSample = oldexif.getAttribute(ExifInterface.TAG_BITS_PER_SAMPLE);
            String BodySerialNumber = oldexif.getAttribute(ExifInterface.TAG_BODY_SERIAL_NUMBER);
            String BrightnessValue = oldexif.getAttribute(ExifInterface.TAG_BRIGHTNESS_VALUE);
            String CameraOwnerName = oldexif.getAttribute(ExifInterface.TAG_CAMERA_OWNER_NAME);
            String CFAPattern = oldexif.getAttribute(ExifInterface.TAG_CFA_PATTERN);
            String ColorSpace = oldexif.getAttribute(ExifInterface.TAG_COLOR_SPACE);
            String ComponentsConfiguration = oldexif.getAttribute(ExifInterface.TAG_COMPONENTS_CONFIGURATION);
            String CompressedBitsPerPixel = oldexif.getAttribute(ExifInterface.TAG_COMPRESSED_BITS_PER_PIXEL);
            String Compression = oldexif.getAttribute(ExifInterface.TAG_COMPRESSION);
            String Contrast = oldexif.getAttribute(ExifInterface.TAG_CONTRAST);
            String Copyright = oldexif.getAttribute(ExifInterface.TAG_COPYRIGHT);
            String CustomRendered = oldexif.getAttribute(ExifInterface.TAG_CUSTOM_RENDERED);
            String DateTime = oldexif.getAttribute(ExifInterface.TAG_DATETIME);
            String DateTimeDigitized = oldexif.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED);
            String DateTimeOriginal = oldexif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            String DefaultCropSize = oldexif.getAttribute(ExifInterface.TAG_DEFAULT_CROP_SIZE);
            String DeviceSettingDescription = oldexif.getAttribute(ExifInterface.TAG_DEVICE_SETTING_DESCRIPTION);
            String DigitalZoomRatio = oldexif.getAttribute(ExifInterface.TAG_DIGITAL_ZOOM_RATIO);
            String DNGVersion = oldexif.getAttribute(ExifInterface.TAG_DNG_VERSION);
            String ExifVersion = oldexif.getAttribute(ExifInterface.TAG_EXIF_VERSION);
            String ExposureBiasValue = oldexif.getAttribute(ExifInterface.TAG_EXPOSURE_BIAS_VALUE);
            String ExposureIndex = oldexif.getAttribute(ExifInterface.TAG_EXPOSURE_INDEX);
            String ExposureMode = oldexif.getAttribute(ExifInterface.TAG_EXPOSURE_MODE);
            String ExposureProgram = oldexif.getAttribute(ExifInterface.TAG_EXPOSURE_PROGRAM);
            String ExposureTime = oldexif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME);
            String FileSource = oldexif.getAttribute(ExifInterface.TAG_FILE_SOURCE);
            String Flash = oldexif.getAttribute(ExifInterface.TAG_FLASH);
            String FlashEnergy = oldexif.getAttribute(ExifInterface.TAG_FLASH_ENERGY);
            String FlashpixVersion = oldexif.getAttribute(ExifInterface.TAG_FLASHPIX_VERSION);
            String FNumber = oldexif.getAttribute(ExifInterface.TAG_F_NUMBER);
            String FocalLength = oldexif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);
            String FocalLengthIn35mmFilm = oldexif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM);
            String FocalPlaneResolutionUnit = oldexif.getAttribute(ExifInterface.TAG_FOCAL_PLANE_RESOLUTION_UNIT);
            String FocalPlaneXResolution = oldexif.getAttribute(ExifInterface.TAG_FOCAL_PLANE_X_RESOLUTION);
            String FocalPlaneYResolution = oldexif.getAttribute(ExifInterface.TAG_FOCAL_PLANE_Y_RESOLUTION);
            String GainControl = oldexif.getAttribute(ExifInterface.TAG_GAIN_CONTROL);
            String Gamma = oldexif.getAttribute(ExifInterface.TAG_GAMMA);
            // GPS tags are read here one by one as raw strings. The decoded coordinates are also
            // fetched below through getLatLong, so the two paths overlap on the latitude and
            // longitude tags.
            String GPSAltitude = oldexif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE);
            String GPSAltitudeRef = oldexif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF);
            String GPSAreaInformation = oldexif.getAttribute(ExifInterface.TAG_GPS_AREA_INFORMATION);
            String GPSDateStamp = oldexif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP);
            String GPSDestBearing = oldexif.getAttribute(ExifInterface.TAG_GPS_DEST_BEARING);
            String GPSDestBearingRef = oldexif.getAttribute(ExifInterface.TAG_GPS_DEST_BEARING_REF);
            String GPSDestDistance = oldexif.getAttribute(ExifInterface.TAG_GPS_DEST_DISTANCE);
            String GPSDestDistanceRef = oldexif.getAttribute(ExifInterface.TAG_GPS_DEST_DISTANCE_REF);
            String GPSDestLatitude = oldexif.getAttribute(ExifInterface.TAG_GPS_DEST_LATITUDE);
            String GPSDestLatitudeRef = oldexif.getAttribute(ExifInterface.TAG_GPS_DEST_LATITUDE_REF);
            String GPSDestLongitude = oldexif.getAttribute(ExifInterface.TAG_GPS_DEST_LONGITUDE);
            String GPSDestLongitudeRef = oldexif.getAttribute(ExifInterface.TAG_GPS_DEST_LONGITUDE_REF);
            String GPSDifferential = oldexif.getAttribute(ExifInterface.TAG_GPS_DIFFERENTIAL);
            String GPSDOP = oldexif.getAttribute(ExifInterface.TAG_GPS_DOP);
            String GPSHPositioningError = oldexif.getAttribute(ExifInterface.TAG_GPS_H_POSITIONING_ERROR);
            String GPSImgDirection = oldexif.getAttribute(ExifInterface.TAG_GPS_IMG_DIRECTION);
            String GPSImgDirectionRef = oldexif.getAttribute(ExifInterface.TAG_GPS_IMG_DIRECTION_REF);
            // Latitude and longitude values are stored apart from their reference tags, whose N/S
            // and E/W letters give the hemisphere. Copying a value without its reference would
            // lose the sign, so each pair is read and written together.
            String GPSLatitude = oldexif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String GPSLatitudeRef = oldexif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String GPSLongitude = oldexif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String GPSLongitudeRef = oldexif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            String GPSMapDatum = oldexif.getAttribute(ExifInterface.TAG_GPS_MAP_DATUM);
            String GPSMeasureMode = oldexif.getAttribute(ExifInterface.TAG_GPS_MEASURE_MODE);
            String GPSProcessingMethod = oldexif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD);
            String GPSSatellites = oldexif.getAttribute(ExifInterface.TAG_GPS_SATELLITES);
            String GPSSpeed = oldexif.getAttribute(ExifInterface.TAG_GPS_SPEED);
            String GPSSpeedRef = oldexif.getAttribute(ExifInterface.TAG_GPS_SPEED_REF);
            String GPSStatus = oldexif.getAttribute(ExifInterface.TAG_GPS_STATUS);
            String GPSTimeStamp = oldexif.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP);
            String GPSTrack = oldexif.getAttribute(ExifInterface.TAG_GPS_TRACK);
            String GPSTrackRef = oldexif.getAttribute(ExifInterface.TAG_GPS_TRACK_REF);
            String GPSVersionID = oldexif.getAttribute(ExifInterface.TAG_GPS_VERSION_ID);
            String ImageDescription = oldexif.getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION);
            // Image dimension tags (length is the height) are taken from the input's metadata as
            // stored, not recomputed from either image's pixels.
            String ImageLength = oldexif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            String ImageUniqueID = oldexif.getAttribute(ExifInterface.TAG_IMAGE_UNIQUE_ID);
            String ImageWidth = oldexif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
            String InteroperabilityIndex = oldexif.getAttribute(ExifInterface.TAG_INTEROPERABILITY_INDEX);
            String ISOSpeed = oldexif.getAttribute(ExifInterface.TAG_ISO_SPEED);
            String ISOSpeedLatitudeyyy = oldexif.getAttribute(ExifInterface.TAG_ISO_SPEED_LATITUDE_YYY);
            String ISOSpeedLatitudezzz = oldexif.getAttribute(ExifInterface.TAG_ISO_SPEED_LATITUDE_ZZZ);
            String ISOSpeedRatings = oldexif.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS);
            String JPEGInterchangeFormat = oldexif.getAttribute(ExifInterface.TAG_JPEG_INTERCHANGE_FORMAT);
            String JPEGInterchangeFormatLength = oldexif.getAttribute(ExifInterface.TAG_JPEG_INTERCHANGE_FORMAT_LENGTH);
            String LensMake = oldexif.getAttribute(ExifInterface.TAG_LENS_MAKE);
            String LensModel = oldexif.getAttribute(ExifInterface.TAG_LENS_MODEL);
            String LensSerialNumber = oldexif.getAttribute(ExifInterface.TAG_LENS_SERIAL_NUMBER);
            String LensSpecification = oldexif.getAttribute(ExifInterface.TAG_LENS_SPECIFICATION);
            String LightSource = oldexif.getAttribute(ExifInterface.TAG_LIGHT_SOURCE);
            String Make = oldexif.getAttribute(ExifInterface.TAG_MAKE);
            String MakerNote = oldexif.getAttribute(ExifInterface.TAG_MAKER_NOTE);
            String MaxApertureValue = oldexif.getAttribute(ExifInterface.TAG_MAX_APERTURE_VALUE);
            String MeteringMode = oldexif.getAttribute(ExifInterface.TAG_METERING_MODE);
            String Model = oldexif.getAttribute(ExifInterface.TAG_MODEL);
            String NewSubfileType = oldexif.getAttribute(ExifInterface.TAG_NEW_SUBFILE_TYPE);
            String OECF = oldexif.getAttribute(ExifInterface.TAG_OECF);
            // These four tags are named by literal strings rather than constants. Lookup is by tag
            // name either way, so they behave like the others and yield null when the input lacks
            // them.
            String AspectFrame = oldexif.getAttribute("AspectFrame");
            String PreviewImageLength = oldexif.getAttribute("PreviewImageLength");
            String PreviewImageStart = oldexif.getAttribute("PreviewImageStart");
            String ThumbnailImage = oldexif.getAttribute("ThumbnailImage");
            String Orientation = oldexif.getAttribute(ExifInterface.TAG_ORIENTATION);
            String PhotographicSensitivity = oldexif.getAttribute(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY);
            String PhotometricInterpretation = oldexif.getAttribute(ExifInterface.TAG_PHOTOMETRIC_INTERPRETATION);
            String PixelXDimension = oldexif.getAttribute(ExifInterface.TAG_PIXEL_X_DIMENSION);
            String PixelYDimension = oldexif.getAttribute(ExifInterface.TAG_PIXEL_Y_DIMENSION);
            String PlanarConfiguration = oldexif.getAttribute(ExifInterface.TAG_PLANAR_CONFIGURATION);
            String PrimaryChromaticities = oldexif.getAttribute(ExifInterface.TAG_PRIMARY_CHROMATICITIES);
            String RecommendedExposureIndex = oldexif.getAttribute(ExifInterface.TAG_RECOMMENDED_EXPOSURE_INDEX);
            String ReferenceBlackWhite = oldexif.getAttribute(ExifInterface.TAG_REFERENCE_BLACK_WHITE);
            String RelatedSoundFile = oldexif.getAttribute(ExifInterface.TAG_RELATED_SOUND_FILE);
            String ResolutionUnit = oldexif.getAttribute(ExifInterface.TAG_RESOLUTION_UNIT);
            String RowsPerStrip = oldexif.getAttribute(ExifInterface.TAG_ROWS_PER_STRIP);
            // Another group named by literal strings, handled the same way: null when absent,
            // written back under the identical name below.
            String ISO = oldexif.getAttribute("ISO");
            String JpgFromRaw = oldexif.getAttribute("JpgFromRaw");
            String SensorBottomBorder = oldexif.getAttribute("SensorBottomBorder");
            String SensorLeftBorder = oldexif.getAttribute("SensorLeftBorder");
            String SensorRightBorder = oldexif.getAttribute("SensorRightBorder");
            String SensorTopBorder = oldexif.getAttribute("SensorTopBorder");
            String SamplesPerPixel = oldexif.getAttribute(ExifInterface.TAG_SAMPLES_PER_PIXEL);
            String Saturation = oldexif.getAttribute(ExifInterface.TAG_SATURATION);
            String SceneCaptureType = oldexif.getAttribute(ExifInterface.TAG_SCENE_CAPTURE_TYPE);
            String SceneType = oldexif.getAttribute(ExifInterface.TAG_SCENE_TYPE);
            String SensingMethod = oldexif.getAttribute(ExifInterface.TAG_SENSING_METHOD);
            String SensitivityType = oldexif.getAttribute(ExifInterface.TAG_SENSITIVITY_TYPE);
            String Sharpness = oldexif.getAttribute(ExifInterface.TAG_SHARPNESS);
            String ShutterSpeedValue = oldexif.getAttribute(ExifInterface.TAG_SHUTTER_SPEED_VALUE);
            String Software = oldexif.getAttribute(ExifInterface.TAG_SOFTWARE);
            String SpatialFrequencyResponse = oldexif.getAttribute(ExifInterface.TAG_SPATIAL_FREQUENCY_RESPONSE);
            String SpectralSensitivity = oldexif.getAttribute(ExifInterface.TAG_SPECTRAL_SENSITIVITY);
            String StandardOutputSensitivity = oldexif.getAttribute(ExifInterface.TAG_STANDARD_OUTPUT_SENSITIVITY);
            String StripByteCounts = oldexif.getAttribute(ExifInterface.TAG_STRIP_BYTE_COUNTS);
            String StripOffsets = oldexif.getAttribute(ExifInterface.TAG_STRIP_OFFSETS);
            String SubfileType = oldexif.getAttribute(ExifInterface.TAG_SUBFILE_TYPE);
            String SubjectArea = oldexif.getAttribute(ExifInterface.TAG_SUBJECT_AREA);
            String SubjectDistance = oldexif.getAttribute(ExifInterface.TAG_SUBJECT_DISTANCE);
            String SubjectDistanceRange = oldexif.getAttribute(ExifInterface.TAG_SUBJECT_DISTANCE_RANGE);
            String SubjectLocation = oldexif.getAttribute(ExifInterface.TAG_SUBJECT_LOCATION);
            String SubSecTime = oldexif.getAttribute(ExifInterface.TAG_SUBSEC_TIME);
            String SubSecTimeDigitized = oldexif.getAttribute(ExifInterface.TAG_SUBSEC_TIME_DIGITIZED);
            String SubSecTimeOriginal = oldexif.getAttribute(ExifInterface.TAG_SUBSEC_TIME_ORIGINAL);
            String ThumbnailImageLength = oldexif.getAttribute(ExifInterface.TAG_THUMBNAIL_IMAGE_LENGTH);
            String ThumbnailImageWidth = oldexif.getAttribute(ExifInterface.TAG_THUMBNAIL_IMAGE_WIDTH);
            String TransferFunction = oldexif.getAttribute(ExifInterface.TAG_TRANSFER_FUNCTION);
            String UserComment = oldexif.getAttribute(ExifInterface.TAG_USER_COMMENT);
            String WhiteBalance = oldexif.getAttribute(ExifInterface.TAG_WHITE_BALANCE);
            String WhitePoint = oldexif.getAttribute(ExifInterface.TAG_WHITE_POINT);
            String XResolution = oldexif.getAttribute(ExifInterface.TAG_X_RESOLUTION);
            String YCbCrCoefficients = oldexif.getAttribute(ExifInterface.TAG_Y_CB_CR_COEFFICIENTS);
            String YCbCrPositioning = oldexif.getAttribute(ExifInterface.TAG_Y_CB_CR_POSITIONING);
            String YCbCrSubSampling = oldexif.getAttribute(ExifInterface.TAG_Y_CB_CR_SUB_SAMPLING);
            // Last of the reads. The writes below follow the same order tag for tag, so a tag
            // added here needs its matching setAttribute below, or it is read and dropped.
            String YResolution = oldexif.getAttribute(ExifInterface.TAG_Y_RESOLUTION);

            // Returns a two-element array of signed decimal degrees built from the GPS latitude,
            // longitude and reference tags, or null when the input has no usable coordinates.
            double[] latlong = oldexif.getLatLong();

            // Opening the output parses its current metadata into memory, so the output file must
            // already exist or this throws. Later setAttribute calls change only that in-memory
            // copy, so tags outside this list keep whatever the output already had.
            ExifInterface newexif = new ExifInterface(output_file.getPath());

            // Each write uses the same tag name as its read above. A null value removes the tag
            // from the output: if the input has no aperture tag, any aperture value the output had
            // is cleared rather than kept.
            newexif.setAttribute(ExifInterface.TAG_APERTURE_VALUE, aperturevalue);
            newexif.setAttribute(ExifInterface.TAG_ARTIST, Artist);
            newexif.setAttribute(ExifInterface.TAG_BITS_PER_SAMPLE, BitsPerSample);
            newexif.setAttribute(ExifInterface.TAG_BODY_SERIAL_NUMBER, BodySerialNumber);
            newexif.setAttribute(ExifInterface.TAG_BRIGHTNESS_VALUE, BrightnessValue);
            newexif.setAttribute(ExifInterface.TAG_CAMERA_OWNER_NAME, CameraOwnerName);
            newexif.setAttribute(ExifInterface.TAG_CFA_PATTERN, CFAPattern);
            newexif.setAttribute(ExifInterface.TAG_COLOR_SPACE, ColorSpace);
            newexif.setAttribute(ExifInterface.TAG_COMPONENTS_CONFIGURATION, ComponentsConfiguration);
            newexif.setAttribute(ExifInterface.TAG_COMPRESSED_BITS_PER_PIXEL, CompressedBitsPerPixel);
            newexif.setAttribute(ExifInterface.TAG_COMPRESSION, Compression);
            newexif.setAttribute(ExifInterface.TAG_CONTRAST, Contrast);
            newexif.setAttribute(ExifInterface.TAG_COPYRIGHT, Copyright);
            newexif.setAttribute(ExifInterface.TAG_CUSTOM_RENDERED, CustomRendered);
            newexif.setAttribute(ExifInterface.TAG_DATETIME, DateTime);
            newexif.setAttribute(ExifInterface.TAG_DATETIME_DIGITIZED, DateTimeDigitized);
            newexif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, DateTimeOriginal);
            newexif.setAttribute(ExifInterface.TAG_DEFAULT_CROP_SIZE, DefaultCropSize);
            newexif.setAttribute(ExifInterface.TAG_DEVICE_SETTING_DESCRIPTION, DeviceSettingDescription);
            newexif.setAttribute(ExifInterface.TAG_DIGITAL_ZOOM_RATIO, DigitalZoomRatio);
            newexif.setAttribute(ExifInterface.TAG_DNG_VERSION, DNGVersion);
            // ExifVersion and FlashpixVersion are carried over like any other tag, so the output
            // declares the input's versions, or none when the input lacks them.
            newexif.setAttribute(ExifInterface.TAG_EXIF_VERSION, ExifVersion);
            newexif.setAttribute(ExifInterface.TAG_EXPOSURE_BIAS_VALUE, ExposureBiasValue);
            newexif.setAttribute(ExifInterface.TAG_EXPOSURE_INDEX, ExposureIndex);
            newexif.setAttribute(ExifInterface.TAG_EXPOSURE_MODE, ExposureMode);
            newexif.setAttribute(ExifInterface.TAG_EXPOSURE_PROGRAM, ExposureProgram);
            newexif.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, ExposureTime);
            newexif.setAttribute(ExifInterface.TAG_FILE_SOURCE, FileSource);
            newexif.setAttribute(ExifInterface.TAG_FLASH, Flash);
            newexif.setAttribute(ExifInterface.TAG_FLASH_ENERGY, FlashEnergy);
            newexif.setAttribute(ExifInterface.TAG_FLASHPIX_VERSION, FlashpixVersion);
            newexif.setAttribute(ExifInterface.TAG_F_NUMBER, FNumber);
            newexif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, FocalLength);
            newexif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM, FocalLengthIn35mmFilm);
            newexif.setAttribute(ExifInterface.TAG_FOCAL_PLANE_RESOLUTION_UNIT, FocalPlaneResolutionUnit);
            newexif.setAttribute(ExifInterface.TAG_FOCAL_PLANE_X_RESOLUTION, FocalPlaneXResolution);
            newexif.setAttribute(ExifInterface.TAG_FOCAL_PLANE_Y_RESOLUTION, FocalPlaneYResolution);
            newexif.setAttribute(ExifInterface.TAG_GAIN_CONTROL, GainControl);
            newexif.setAttribute(ExifInterface.TAG_GAMMA, Gamma);
            // GPS tags are written raw here. When coordinates were decoded, the latitude and
            // longitude ones are overwritten afterwards by setLatLong.
            newexif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE, GPSAltitude);
            newexif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF, GPSAltitudeRef);
            newexif.setAttribute(ExifInterface.TAG_GPS_AREA_INFORMATION, GPSAreaInformation);
            newexif.setAttribute(ExifInterface.TAG_GPS_DATESTAMP, GPSDateStamp);
            newexif.setAttribute(ExifInterface.TAG_GPS_DEST_BEARING, GPSDestBearing);
            newexif.setAttribute(ExifInterface.TAG_GPS_DEST_BEARING_REF, GPSDestBearingRef);
            newexif.setAttribute(ExifInterface.TAG_GPS_DEST_DISTANCE, GPSDestDistance);
            newexif.setAttribute(ExifInterface.TAG_GPS_DEST_DISTANCE_REF, GPSDestDistanceRef);
            newexif.setAttribute(ExifInterface.TAG_GPS_DEST_LATITUDE, GPSDestLatitude);
            newexif.setAttribute(ExifInterface.TAG_GPS_DEST_LATITUDE_REF, GPSDestLatitudeRef);
            newexif.setAttribute(ExifInterface.TAG_GPS_DEST_LONGITUDE, GPSDestLongitude);
            newexif.setAttribute(ExifInterface.TAG_GPS_DEST_LONGITUDE_REF, GPSDestLongitudeRef);
            newexif.setAttribute(ExifInterface.TAG_GPS_DIFFERENTIAL, GPSDifferential);
            newexif.setAttribute(ExifInterface.TAG_GPS_DOP, GPSDOP);
            newexif.setAttribute(ExifInterface.TAG_GPS_H_POSITIONING_ERROR, GPSHPositioningError);
            newexif.setAttribute(ExifInterface.TAG_GPS_IMG_DIRECTION, GPSImgDirection);
            newexif.setAttribute(ExifInterface.TAG_GPS_IMG_DIRECTION_REF, GPSImgDirectionRef);
            // These four writes run before setLatLong, so when the input has decodable coordinates
            // the later call's values are what the output keeps. When getLatLong returned null,
            // these raw copies, possibly null, are the final state.
            newexif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPSLatitude);
            newexif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPSLatitudeRef);
            newexif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPSLongitude);
            newexif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPSLongitudeRef);
            newexif.setAttribute(ExifInterface.TAG_GPS_MAP_DATUM, GPSMapDatum);
            newexif.setAttribute(ExifInterface.TAG_GPS_MEASURE_MODE, GPSMeasureMode);
            newexif.setAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD, GPSProcessingMethod);
            newexif.setAttribute(ExifInterface.TAG_GPS_SATELLITES, GPSSatellites);
            newexif.setAttribute(ExifInterface.TAG_GPS_SPEED, GPSSpeed);
            newexif.setAttribute(ExifInterface.TAG_GPS_SPEED_REF, GPSSpeedRef);
            newexif.setAttribute(ExifInterface.TAG_GPS_STATUS, GPSStatus);
            newexif.setAttribute(ExifInterface.TAG_GPS_TIMESTAMP, GPSTimeStamp);
            newexif.setAttribute(ExifInterface.TAG_GPS_TRACK, GPSTrack);
            newexif.setAttribute(ExifInterface.TAG_GPS_TRACK_REF, GPSTrackRef);
            newexif.setAttribute(ExifInterface.TAG_GPS_VERSION_ID, GPSVersionID);
            newexif.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, ImageDescription);
            // Width and length come from the input's metadata, so they report the input's
            // dimensions even if the output image's pixels differ.
            newexif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, ImageLength);
            newexif.setAttribute(ExifInterface.TAG_IMAGE_UNIQUE_ID, ImageUniqueID);
            newexif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, ImageWidth);
            newexif.setAttribute(ExifInterface.TAG_INTEROPERABILITY_INDEX, InteroperabilityIndex);
            newexif.setAttribute(ExifInterface.TAG_ISO_SPEED, ISOSpeed);
            newexif.setAttribute(ExifInterface.TAG_ISO_SPEED_LATITUDE_YYY, ISOSpeedLatitudeyyy);
            newexif.setAttribute(ExifInterface.TAG_ISO_SPEED_LATITUDE_ZZZ, ISOSpeedLatitudezzz);
            newexif.setAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS, ISOSpeedRatings);
            newexif.setAttribute(ExifInterface.TAG_JPEG_INTERCHANGE_FORMAT, JPEGInterchangeFormat);
            newexif.setAttribute(ExifInterface.TAG_JPEG_INTERCHANGE_FORMAT_LENGTH, JPEGInterchangeFormatLength);
            newexif.setAttribute(ExifInterface.TAG_LENS_MAKE, LensMake);
            newexif.setAttribute(ExifInterface.TAG_LENS_MODEL, LensModel);
            newexif.setAttribute(ExifInterface.TAG_LENS_SERIAL_NUMBER, LensSerialNumber);
            newexif.setAttribute(ExifInterface.TAG_LENS_SPECIFICATION, LensSpecification);
            newexif.setAttribute(ExifInterface.TAG_LIGHT_SOURCE, LightSource);
            newexif.setAttribute(ExifInterface.TAG_MAKE, Make);
            newexif.setAttribute(ExifInterface.TAG_MAKER_NOTE, MakerNote);
            newexif.setAttribute(ExifInterface.TAG_MAX_APERTURE_VALUE, MaxApertureValue);
            newexif.setAttribute(ExifInterface.TAG_METERING_MODE, MeteringMode);
            newexif.setAttribute(ExifInterface.TAG_MODEL, Model);
            newexif.setAttribute(ExifInterface.TAG_NEW_SUBFILE_TYPE, NewSubfileType);
            newexif.setAttribute(ExifInterface.TAG_OECF, OECF);
            // Writes back the four literal-named tags read earlier, under the exact same strings;
            // a typo in either place would silently break the pairing.
            newexif.setAttribute("AspectFrame", AspectFrame);
            newexif.setAttribute("PreviewImageLength", PreviewImageLength);
            newexif.setAttribute("PreviewImageStart", PreviewImageStart);
            newexif.setAttribute("ThumbnailImage", ThumbnailImage);
            newexif.setAttribute(ExifInterface.TAG_ORIENTATION, Orientation);
            newexif.setAttribute(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY, PhotographicSensitivity);
            newexif.setAttribute(ExifInterface.TAG_PHOTOMETRIC_INTERPRETATION, PhotometricInterpretation);
            newexif.setAttribute(ExifInterface.TAG_PIXEL_X_DIMENSION, PixelXDimension);
            newexif.setAttribute(ExifInterface.TAG_PIXEL_Y_DIMENSION, PixelYDimension);
            newexif.setAttribute(ExifInterface.TAG_PLANAR_CONFIGURATION, PlanarConfiguration);
            newexif.setAttribute(ExifInterface.TAG_PRIMARY_CHROMATICITIES, PrimaryChromaticities);
            newexif.setAttribute(ExifInterface.TAG_RECOMMENDED_EXPOSURE_INDEX, RecommendedExposureIndex);
            newexif.setAttribute(ExifInterface.TAG_REFERENCE_BLACK_WHITE, ReferenceBlackWhite);
            newexif.setAttribute(ExifInterface.TAG_RELATED_SOUND_FILE, RelatedSoundFile);
            newexif.setAttribute(ExifInterface.TAG_RESOLUTION_UNIT, ResolutionUnit);
            newexif.setAttribute(ExifInterface.TAG_ROWS_PER_STRIP, RowsPerStrip);
            // Mirrors the second literal-named read group, again relying on identical spelling
            // between read and write.
            newexif.setAttribute("ISO", ISO);
            newexif.setAttribute("JpgFromRaw", JpgFromRaw);
            newexif.setAttribute("SensorBottomBorder", SensorBottomBorder);
            newexif.setAttribute("SensorLeftBorder", SensorLeftBorder);
            newexif.setAttribute("SensorRightBorder", SensorRightBorder);
            newexif.setAttribute("SensorTopBorder", SensorTopBorder);
            newexif.setAttribute(ExifInterface.TAG_SAMPLES_PER_PIXEL, SamplesPerPixel);
            newexif.setAttribute(ExifInterface.TAG_SATURATION, Saturation);
            newexif.setAttribute(ExifInterface.TAG_SCENE_CAPTURE_TYPE, SceneCaptureType);
            newexif.setAttribute(ExifInterface.TAG_SCENE_TYPE, SceneType);
            newexif.setAttribute(ExifInterface.TAG_SENSING_METHOD, SensingMethod);
            newexif.setAttribute(ExifInterface.TAG_SENSITIVITY_TYPE, SensitivityType);
            newexif.setAttribute(ExifInterface.TAG_SHARPNESS, Sharpness);
            newexif.setAttribute(ExifInterface.TAG_SHUTTER_SPEED_VALUE, ShutterSpeedValue);
            newexif.setAttribute(ExifInterface.TAG_SOFTWARE, Software);
            newexif.setAttribute(ExifInterface.TAG_SPATIAL_FREQUENCY_RESPONSE, SpatialFrequencyResponse);
            newexif.setAttribute(ExifInterface.TAG_SPECTRAL_SENSITIVITY, SpectralSensitivity);
            newexif.setAttribute(ExifInterface.TAG_STANDARD_OUTPUT_SENSITIVITY, StandardOutputSensitivity);
            newexif.setAttribute(ExifInterface.TAG_STRIP_BYTE_COUNTS, StripByteCounts);
            newexif.setAttribute(ExifInterface.TAG_STRIP_OFFSETS, StripOffsets);
            newexif.setAttribute(ExifInterface.TAG_SUBFILE_TYPE, SubfileType);
            newexif.setAttribute(ExifInterface.TAG_SUBJECT_AREA, SubjectArea);
            newexif.setAttribute(ExifInterface.TAG_SUBJECT_DISTANCE, SubjectDistance);
            newexif.setAttribute(ExifInterface.TAG_SUBJECT_DISTANCE_RANGE, SubjectDistanceRange);
            newexif.setAttribute(ExifInterface.TAG_SUBJECT_LOCATION, SubjectLocation);
            newexif.setAttribute(ExifInterface.TAG_SUBSEC_TIME, SubSecTime);
            newexif.setAttribute(ExifInterface.TAG_SUBSEC_TIME_DIGITIZED, SubSecTimeDigitized);
            newexif.setAttribute(ExifInterface.TAG_SUBSEC_TIME_ORIGINAL, SubSecTimeOriginal);
            // Thumbnail dimensions are copied as the input stored them, alongside the other
            // thumbnail-related tags written earlier.
            newexif.setAttribute(ExifInterface.TAG_THUMBNAIL_IMAGE_LENGTH, ThumbnailImageLength);
            newexif.setAttribute(ExifInterface.TAG_THUMBNAIL_IMAGE_WIDTH, ThumbnailImageWidth);
            newexif.setAttribute(ExifInterface.TAG_TRANSFER_FUNCTION, TransferFunction);
            newexif.setAttribute(ExifInterface.TAG_USER_COMMENT, UserComment);
            newexif.setAttribute(ExifInterface.TAG_WHITE_BALANCE, WhiteBalance);
            newexif.setAttribute(ExifInterface.TAG_WHITE_POINT, WhitePoint);
            newexif.setAttribute(ExifInterface.TAG_X_RESOLUTION, XResolution);
            newexif.setAttribute(ExifInterface.TAG_Y_CB_CR_COEFFICIENTS, YCbCrCoefficients);
            newexif.setAttribute(ExifInterface.TAG_Y_CB_CR_POSITIONING, YCbCrPositioning);
            newexif.setAttribute(ExifInterface.TAG_Y_CB_CR_SUB_SAMPLING, YCbCrSubSampling);
            newexif.setAttribute(ExifInterface.TAG_Y_RESOLUTION, YResolution);

            // getLatLong gives null when the input has no usable coordinates. Skipping the call
            // then avoids indexing a null array and leaves the raw GPS copies above as they are.
            if (latlong != null) {
                // Index 0 is latitude and index 1 is longitude, both signed. setLatLong turns each
                // sign into a reference letter: {-33.5, 151.25} is written as latitude 33.5 with
                // ref S and longitude 151.25 with ref E. A latitude outside -90..90 or a longitude
                // outside -180..180 throws and ends in the catch.
                newexif.setLatLong(latlong[0], latlong[1]);
            }
            // Only this call writes to disk. It rewrites the output file with the in-memory
            // attributes, so an exception at any earlier step leaves the output file unchanged.
            newexif.saveAttributes();
            // True means every read, write and the save finished without throwing; it does not
            // confirm that any particular tag was present in the input.
            return true;
        } catch (Exception exc) {
            // Every Exception, including runtime ones such as IllegalArgumentException, is
            // swallowed after its trace is printed to standard error; callers see only the false
            // result.
            exc.printStackTrace();
        }
        // Reached only through the catch, since the try returns true on success.
        return false;
    }
}
