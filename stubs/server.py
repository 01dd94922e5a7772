#!/usr/bin/env python3
"""Stand-in for the conference's web server, which cannot be had here.

Serves what the app asks for, from the data files in stubs/data, on 127.0.0.1 only:
    python3 stubs/server.py PORT
The app's addresses point at it as Global.HostURL = http://127.0.0.1:PORT/ and
Global.URL = http://127.0.0.1:PORT/app/; voting.Global's addresses end in the same file names.
"""
import json
import os
import sys
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data')
CODE = '14kjprs'
push = {}        # deviceid -> "Y" or "N"
questions = {}   # lecture sid -> questions asked


def load(name):
    with open(os.path.join(DATA, name), encoding='utf-8') as f:
        return json.load(f)


def noti(form):
    return max(load('notices.json'), key=lambda n: n['date'])['title']


def program(form):
    day = load('program.json').get(form.get('tab', ''), {'room': [], 'program': []})
    return json.dumps(day)


def photo(form):
    folder = os.path.join(DATA, 'photo', os.path.basename(form.get('tab', '')))
    names = sorted(os.listdir(folder)) if form.get('tab') and os.path.isdir(folder) else []
    return json.dumps([{'url': 'photo/%s/%s' % (form['tab'], n)} for n in names])


def get_push(form):
    return push.get(form.get('deviceid', ''), 'Y')


def set_push(form):
    push[form.get('deviceid', '')] = 'Y' if form.get('alram') == 'Y' else 'N'
    return get_push(form)


def login(form):
    pair = (form.get('id'), form.get('pw'))
    return 'Y' if any((r['id'], r['pw']) == pair for r in load('registrants.json')) else 'N'


def lectures(form):
    return json.dumps(load('lectures.json'))


def question(form):
    sids = [l['sid'] for l in load('lectures.json')]
    if form.get('code') != CODE or form.get('lecture') not in sids or not form.get('question', '').strip():
        return 'N'
    questions.setdefault(form['lecture'], []).append(form['question'])
    print('question for lecture %s: %s' % (form['lecture'], form['question']), flush=True)
    return 'Y'


def feedback(form):
    return '<html><body><h1>Feedback</h1><p>Device %s</p></body></html>' % form.get('id', '')


PAGES = {'noti.php': noti, 'program.php': program, 'photo.php': photo, 'get_push.php': get_push,
         'set_push.php': set_push, 'login.php': login, 'get_question.php': lectures,
         'insert_qna_android.asp': question, 'feedback.asp': feedback}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.answer('')

    def do_POST(self):
        self.answer(self.rfile.read(int(self.headers.get('Content-Length', 0))).decode('utf-8'))

    def answer(self, body):
        url = urllib.parse.urlsplit(self.path)
        form = dict(urllib.parse.parse_qsl(url.query + '&' + body))
        name = url.path.rsplit('/', 1)[-1]
        if name in PAGES:
            data, kind = PAGES[name](form).encode('utf-8'), 'text/html; charset=utf-8'
        else:
            path = os.path.normpath(os.path.join(DATA, url.path.lstrip('/')))
            if not url.path.startswith('/photo/') or not path.startswith(DATA) or not os.path.isfile(path):
                return self.send_error(404)
            with open(path, 'rb') as f:
                data, kind = f.read(), 'image/png'
        self.send_response(200)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == '__main__':
    ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler).serve_forever()
