// Stand-in for the TMDB v3 API and for the video-player host, used by the app's tests and start
// command; written from the app's callers. Data comes from data.json, expanded below.
const http = require('http'), fs = require('fs'), path = require('path');
const D = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));
const G = Object.fromEntries(D.genres.map(g => [g.id, g.name]));
const img = (c, id) => `/${c}${id}.jpg`;
// Expand compact data: image paths, cast/video tuples, season and episode ids.
for (const k of ['movie', 'tv']) for (const x of D[k]) {
  x.poster_path = img(k[0], x.id);
  x.cast = x.cast.map(([id, name, character]) => ({ id, name, character, profile_path: img('p', id) }));
  x.videos = (x.videos || []).map(key => ({ key, site: 'YouTube', type: 'Trailer', name: 'Official Trailer' }));
  for (const s of x.seasons || []) {
    s.id = x.id * 10 + s.season_number;
    if (s.episodes) s.episodes = s.episodes.map(([name, air_date], i) => ({
      episode_number: i + 1, name, overview: '', still_path: img('e', s.id * 10 + i + 1), air_date }));
  }
}
const F = { movie: 'id title overview poster_path vote_average release_date genre_ids popularity'.split(' ') };
F.tv = F.movie.map(f => ({ title: 'name', release_date: 'first_air_date' })[f] || f);
const pick = (x, f) => Object.fromEntries(f.map(k => [k, x[k]]));
const by = (k, d = -1) => (a, b) => (a[k] > b[k] ? 1 : a[k] < b[k] ? -1 : 0) * d;
const find = (k, id) => D[k].find(x => String(x.id) === id);
const page = (k, items, q) => {
  const p = Math.max(1, parseInt(q.get('page')) || 1);
  return { page: p, results: items.slice(p * 5 - 5, p * 5).map(x => pick(x, F[k])),
    total_pages: Math.max(1, Math.ceil(items.length / 5)) };
};
// Sort key and direction of each list; airing_today is every show, newest first_air_date first.
const LISTS = new Map(Object.entries({ 'movie/top_rated': 'vote_average', 'movie/now_playing': 'release_date',
  'movie/upcoming': 'release_date,1', 'tv/top_rated': 'vote_average', 'tv/popular': 'popularity', 'tv/airing_today': 'first_air_date' }));

function detail(k, x, q) {
  const o = { ...pick(x, F[k]), tagline: x.tagline, genres: x.genre_ids.map(id => ({ id, name: G[id] })) };
  if (k === 'tv') {
    o.number_of_seasons = x.seasons.filter(s => s.season_number > 0).length;
    o.seasons = x.seasons.map(s => ({ ...s, episodes: undefined, episode_count: (s.episodes || []).length }));
  }
  const a = (q.get('append_to_response') || '').split(',').map(s => s.trim());
  const n = y => y.genre_ids.filter(g => x.genre_ids.includes(g)).length;
  if (a.includes('credits')) o.credits = { cast: x.cast };
  if (a.includes('videos')) o.videos = { results: x.videos };
  if (a.includes('similar')) o.similar = { results: D[k].filter(y => y !== x && n(y))
    .sort((a, b) => n(b) - n(a) || b.popularity - a.popularity).map(y => pick(y, F[k])) };
  return o;
}

function route(p, q) {
  let r = p.match(/^\/3\/(.*)$/), m;
  if (!r) return;
  if ((p = r[1]) === 'genre/movie/list') return { genres: D.genres };
  if ((r = LISTS.get(p))) return page(p.split('/')[0], [...D[p.split('/')[0]]].sort(by(...r.split(','))), q);
  const w = (q.get('query') || '').toLowerCase().split(/\s+/).filter(Boolean);
  const g = (q.get('with_genres') || '').split(',').filter(Boolean).map(Number);
  // search: every query word is in the title; discover: has every listed genre. Both by popularity desc.
  const ok = p === 'search/movie' ? x => w.length && w.every(s => x.title.toLowerCase().includes(s))
    : p === 'discover/movie' && (x => g.every(i => x.genre_ids.includes(i)));
  if (ok) return page('movie', D.movie.filter(ok).sort(by('popularity')), q);
  if ((r = p.match(/^(movie|tv)\/(\d+)$/)) && (m = find(r[1], r[2]))) return detail(r[1], m, q);
  // A season without episodes (the Specials) has no "episodes" key at all.
  if ((r = p.match(/^tv\/(\d+)\/season\/(\d+)$/)) && (m = find('tv', r[1]))) return m.seasons.find(s => s.season_number === +r[2]);
}

http.createServer((req, res) => {
  const u = new URL('http://x' + req.url), p = u.pathname.replace(/\/+$/, '');
  const send = (code, body, type = 'application/json') => {
    res.writeHead(code, { 'content-type': type });
    res.end(typeof body === 'string' ? body : JSON.stringify(body));
  };
  const html = (t, more = '') => send(200, `<!doctype html><title>${t}</title><h1>${t}</h1>${more}`, 'text/html');
  // Stands in for the video host whose pages the app's player screen loads.
  const r = p.match(/^\/player\/(movie\/(\d+)|tv\/(\d+)\/(\d+)\/(\d+))$/), x = r && find(r[2] ? 'movie' : 'tv', r[2] || r[3]);
  if (r && !x) return send(404, 'Not found', 'text/plain');
  if (r && r[2]) return html(x.title);
  if (r) {
    const s = x.seasons.find(s => s.season_number === +r[4]), e = s && (s.episodes || []).find(e => e.episode_number === +r[5]);
    return html(x.name, `<p>Season ${+r[4]}, Episode ${+r[5]}</p>` + (e ? `<p>${e.name}</p>` : ''));
  }
  const body = route(p, u.searchParams);
  send(body ? 200 : 404, body || { success: false, status_code: 34, status_message: 'The resource you requested could not be found.' });
}).listen(+process.env.PORT || 8787, '127.0.0.1', () => console.log(`TMDB stub on 127.0.0.1:${process.env.PORT || 8787}`));
