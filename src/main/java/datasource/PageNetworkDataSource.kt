package datasource

/**
 * Remote source of the pages' data (AccountRemoteDataSourceImpl over ApiService).
 */
interface PageNetworkDataSource
