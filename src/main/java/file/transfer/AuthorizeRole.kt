package file.transfer

/**
 * The tabs of the file-add page (file/add), in FileAddViewModel's category order: installed apps,
 * APK packages found on storage, images. Labels as the older picker's tabs (FileUploadSelectApkModel).
 */
enum class AuthorizeRole(val label: String) {
    APP("本机应用"),
    PACKAGE("安装包"),
    IMAGE("图片"),
}
